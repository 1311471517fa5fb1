package app.api.model;

/**
 * The "data" object of the config answer: the newest approved version code and the feature flags
 * that AppConsumer writes into Preferences. A key the answer leaves out keeps the default here,
 * which is the default Preferences reads when no config has arrived.
 */
public final class AppConfig {
    /**
     * No initializer here, so an answer without max_version leaves this at 0, while the flags
     * below keep the defaults shown.
     */
    @com.google.gson.annotations.SerializedName("max_version")
    public long maxVersion;
    @com.google.gson.annotations.SerializedName("ads_enabled")
    public boolean adsEnabled = false;
    @com.google.gson.annotations.SerializedName("logged_in")
    public boolean loggedIn = false;
    /**
     * Unlike adsEnabled and loggedIn, this flag and the two below default to true when the key is
     * missing.
     */
    @com.google.gson.annotations.SerializedName("allowed")
    public boolean allowed = true;
    @com.google.gson.annotations.SerializedName("profile_link_detection")
    public boolean profileLinkDetection = true;
    @com.google.gson.annotations.SerializedName("show_all_tabs")
    public boolean showAllTabs = true;
}
