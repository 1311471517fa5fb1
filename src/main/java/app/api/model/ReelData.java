/*
 * Gson model whose "reel" object holds the list of story items.
 */
package app.api.model;

public final class ReelData {
    @com.google.gson.annotations.SerializedName("reel")
    public ItemsContainer reel = new ItemsContainer();
}
