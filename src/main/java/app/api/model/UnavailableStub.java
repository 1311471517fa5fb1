package app.api.model;

/**
 * Response type for the config endpoint.
 */
public final class UnavailableStub {

    // Always fails: the "data" property is never initialized
    public final void fail() {
        g.b.b.d_2.c("data");
        throw null;
    }
}
