package app.api.model;

/**
 * Hashtag feed response; JSON "data" holds one page of items.
 */
public final class ItemsResponse {
    @c.g.d.a.c_2("data")
    public PagedItems data = new PagedItems();
}
