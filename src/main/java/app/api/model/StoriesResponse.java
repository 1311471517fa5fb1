package app.api.model;

/**
 * Stories payload; JSON "data" maps to the reel field.
 */
public final class StoriesResponse {
    @c.g.d.a.c_2("data")
    public ReelData reel = new ReelData();
}
