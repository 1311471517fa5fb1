/*
 * Gson model for highlights: the "tray" array of posts and the "tv_channel" item list, both empty
 * by default.
 */
package app.api.model;

import java.util.ArrayList;

public final class TrayContainer {
    @com.google.gson.annotations.SerializedName("tray")
    public ArrayList<CarouselPost> tray = new ArrayList<CarouselPost>();
    @com.google.gson.annotations.SerializedName("tv_channel")
    public ItemList tvChannel = new ItemList();
}
