/*
 * Gson wrapper for the hashtag story answer; getData returns its "data" object.
 */
package app.api.model;

public final class StoryFeedResponse {
    @com.google.gson.annotations.SerializedName("data")
    public StoryData data = new StoryData();
    public final StoryData getData() {
        return data;
    }
}
