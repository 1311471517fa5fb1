package app.api.model;

import java.util.ArrayList;

/**
 * One feed page; when moreAvailable is true, nextMaxId is the cursor for the next request.
 */
public final class PagedItems {
    @c.g.d.a.c_2("more_available")
    public boolean moreAvailable;
    @c.g.d.a.c_2("items")
    public ArrayList<FeedItem> items = new ArrayList<FeedItem>();
    @c.g.d.a.c_2("next_max_id")
    public String nextMaxId = "";

    public final ArrayList<FeedItem> getItems() {
        return items;
    }
}
