// Stands in for Play services ads' AdRequest (play-services-ads, not served by the Maven registry): a
// request that asks for nothing, since no ad is ever shown.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
