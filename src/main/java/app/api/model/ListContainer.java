package app.api.model;

import java.util.ArrayList;

/**
 * Wrapper for a JSON "list" array of hashtag stories.
 */
public final class ListContainer {
    @c.g.d.a.c_2("list")
    public ArrayList<HashtagStory> list = new ArrayList<HashtagStory>();
}
