package app.base;

import app.api.model.AppConfig;
import app.api.model.UnavailableStub;
import com.dalnera.saver.pro.app.App;

import io.reactivex.functions.Consumer;

/**
 * Consumer of the config answer: writes the newest approved version and the feature flags into
 * the app settings.
 */
public final class AppConsumer<T> implements Consumer<UnavailableStub> {
    public final App app;

    @Override
    public void accept(UnavailableStub unavailableStub) {
        Preferences settings = app.getSettings();
        AppConfig config = unavailableStub.data;
        // isUpToDate compares the installed version code with this one.
        settings.setMaxVersion(config.maxVersion);
        settings.prefs.edit()
                .putBoolean("adsEnabled", config.adsEnabled)
                .putBoolean("loggedIn", config.loggedIn)
                .putBoolean("allowed", config.allowed)
                .putBoolean("profileLinkDetection", config.profileLinkDetection)
                .putBoolean("showAllTabs", config.showAllTabs)
                .apply();
    }

    public AppConsumer(App app) {
        this.app = app;
    }
}
