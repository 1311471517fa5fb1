package app.api.model;

/**
 * Response type for the config endpoint.
 */
public final class UnavailableStub {

    // The config answer's "data" object; an answer without one keeps the defaults of AppConfig.
    @com.google.gson.annotations.SerializedName("data")
    public AppConfig data = new AppConfig();
}
