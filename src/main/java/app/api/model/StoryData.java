/*
 * Gson model whose "story" object, read through getStory, holds the story items.
 */
package app.api.model;

public final class StoryData {
    @com.google.gson.annotations.SerializedName("story")
    public ItemsContainer story = new ItemsContainer();
    public final ItemsContainer getStory() {
        return story;
    }
}
