/*
 * Gson model for one feed page. It holds the items, the more_available flag (false when absent)
 * and next_max_id ("" when absent).
 */
package app.api.model;

import java.util.ArrayList;

public final class PagedItems {
    @com.google.gson.annotations.SerializedName("more_available")
    public boolean moreAvailable;
    @com.google.gson.annotations.SerializedName("items")
    public ArrayList<FeedItem> items = new ArrayList<FeedItem>();
    @com.google.gson.annotations.SerializedName("next_max_id")
    public String nextMaxId = "";

    public final ArrayList<FeedItem> getItems() {
        return items;
    }
}
