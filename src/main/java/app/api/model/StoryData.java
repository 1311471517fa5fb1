package app.api.model;

/**
 * Story payload; JSON "story" maps to its items container.
 */
public final class StoryData {
    @c.g.d.a.c_2("story")
    public ItemsContainer story = new ItemsContainer();
    public final ItemsContainer getStory() {
        return story;
    }
}
