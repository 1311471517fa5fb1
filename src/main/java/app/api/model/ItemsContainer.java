/*
 * Gson model for an "items" array of CarouselMedia; the list is empty when the key is absent.
 */
package app.api.model;

import java.util.ArrayList;

public final class ItemsContainer {
    @com.google.gson.annotations.SerializedName("items")
    public ArrayList<CarouselMedia> items = new ArrayList<CarouselMedia>();
}
