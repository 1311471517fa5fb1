/*
 * Gson model whose "items" array fills a CarouselMedia list that starts empty.
 */
package app.api.model;

import java.util.ArrayList;

public final class ItemList {
    @com.google.gson.annotations.SerializedName("items")
    public final ArrayList<CarouselMedia> items = new ArrayList<CarouselMedia>();
}
