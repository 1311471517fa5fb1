package app.api.model;

/**
 * Search response; JSON "data" holds the list container.
 */
public final class HashtagStoriesResponse {
    @c.g.d.a.c_2("data")
    public ListContainer data = new ListContainer();
}
