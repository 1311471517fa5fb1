/*
 * Gson wrapper for the hashtag feed answer; "data" holds one page.
 */
package app.api.model;

public final class ItemsResponse {
    @com.google.gson.annotations.SerializedName("data")
    public PagedItems data = new PagedItems();
}
