// Stands in for Play services ads' AdListener (play-services-ads, not served by the Maven registry): no ad
// ever loads, so nothing is ever reported to it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdLeftApplication() {
    }
}
