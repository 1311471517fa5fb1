package app.api.model;

/**
 * Wrapper whose JSON "reel" holds the story items.
 */
public final class ReelData {
    @c.g.d.a.c_2("reel")
    public ItemsContainer reel = new ItemsContainer();
}
