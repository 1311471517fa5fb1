/*
 * Gson wrapper for the stories answer; the field named reel maps the "data" key.
 */
package app.api.model;

public final class StoriesResponse {
    @com.google.gson.annotations.SerializedName("data")
    public ReelData reel = new ReelData();
}
