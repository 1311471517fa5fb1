// Stands in for Play services ads' InterstitialAd (play-services-ads, not served by the Maven registry): it
// never loads, so its listener is never called and there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Requests nothing here; the real loadAd fetches an ad and reports the outcome to the
     * listener.
     */
    public void loadAd(AdRequest request) {
    }

    /** Nothing is ever loaded, so nothing shows. */
    public void show() {
    }
}
