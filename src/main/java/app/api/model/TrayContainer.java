package app.api.model;

import java.util.ArrayList;

/**
 * Highlights tray and TV channel items.
 */
public final class TrayContainer {
    @c.g.d.a.c_2("tray")
    public ArrayList<CarouselPost> tray = new ArrayList<CarouselPost>();
    @c.g.d.a.c_2("tv_channel")
    public ItemList tvChannel = new ItemList();
}
