package app.ui.nav;

import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public final class MainActivityCallback extends AdListener {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int code) {

    }

    @Override
    public void onAdOpened() {

    }

    /**
     * Of the five overrides only onAdLoaded() does anything: it shows the activity's full-screen ad;
     * the rest are empty.
     */
    @Override
    public void onAdLoaded() {
        activity.getFullAd().show();
    }

    @Override
    public void onAdLeftApplication() {

    }
}
