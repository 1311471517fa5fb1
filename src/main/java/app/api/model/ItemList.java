package app.api.model;

import java.util.ArrayList;

/**
 * Wrapper for a JSON "items" array of carousel media.
 */
public final class ItemList {
    @c.g.d.a.c_2("items")
    public final ArrayList<CarouselMedia> items = new ArrayList<CarouselMedia>();
}
