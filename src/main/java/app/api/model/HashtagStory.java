package app.api.model;

/**
 * Gson model for one search list entry; hashtag stays null when the key is absent.
 */
public final class HashtagStory {
    @com.google.gson.annotations.SerializedName("hashtag")
    public SearchResult hashtag;

    public final void reset() {
    }
}
