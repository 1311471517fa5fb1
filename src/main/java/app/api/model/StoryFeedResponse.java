package app.api.model;

/**
 * Hashtag story response; JSON "data" holds the story data.
 */
public final class StoryFeedResponse {
    @c.g.d.a.c_2("data")
    public StoryData data = new StoryData();
    public final StoryData getData() {
        return data;
    }
}
