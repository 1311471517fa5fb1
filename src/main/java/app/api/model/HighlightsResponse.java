/*
 * Gson wrapper whose "data" object holds the tray and TV channel.
 */
package app.api.model;

public final class HighlightsResponse {
    @com.google.gson.annotations.SerializedName("data")
    public final TrayContainer data = new TrayContainer();
}
