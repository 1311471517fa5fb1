/*
 * Gson wrapper for the keyword search answer; its "data" object holds the list.
 */
package app.api.model;

public final class HashtagStoriesResponse {
    @com.google.gson.annotations.SerializedName("data")
    public ListContainer data = new ListContainer();
}
