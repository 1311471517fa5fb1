package app.api.model;

/**
 * Highlights response; JSON "data" holds the tray container.
 */
public final class HighlightsResponse {
    @c.g.d.a.c_2("data")
    public final TrayContainer data = new TrayContainer();
}
