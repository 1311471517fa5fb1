package app.api.model;

import java.util.ArrayList;

/**
 * Wrapper for a JSON "items" array of carousel media.
 */
public final class ItemsContainer {
    @c.g.d.a.c_2("items")
    public ArrayList<CarouselMedia> items = new ArrayList<CarouselMedia>();
}
