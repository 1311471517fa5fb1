package app.base;

import app.api.model.UnavailableStub;
import com.dalnera.saver.pro.app.App;

import io.reactivex.functions.Consumer;

/**
 * Consumer that reads the app settings, then calls fail on the stub; it never returns normally.
 */
public final class AppConsumer<T> implements Consumer<UnavailableStub> {
    public final App app;

    @Override
    public void accept(UnavailableStub unavailableStub) {
        app.getSettings();
        unavailableStub.fail();
        // Always throws, since throwing null raises a NullPointerException.
        throw null;
    }

    public AppConsumer(App app) {
        this.app = app;
    }
}
