// Stands in for Play services ads' AdView (play-services-ads, not served by the Maven registry): an empty
// view; loading an ad does nothing, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing here, unlike the real AdView, which requests an ad and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
