package app.api.model;

/**
 * The poster of a feed item: JSON "user" of an item, of which the callers read the username.
 */
public final class User {
    /**
     * Starts as an empty string, so an item whose user has no username key gives "" rather than
     * null.
     */
    @com.google.gson.annotations.SerializedName("username")
    public String username = "";
}
