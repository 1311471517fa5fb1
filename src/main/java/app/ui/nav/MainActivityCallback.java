package app.ui.nav;

import com.dalnera.saver.pro.ui.activity.MainActivity;

public final class MainActivityCallback extends c.g.b.b.a.b_2 {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int code) {

    }

    @Override
    public void c() {

    }

    /**
     * Of the five overrides only d() does anything: it forwards to the activity's
     * getFullAd(...).a.b(); the rest are empty.
     */
    @Override
    public void d() {
        activity.getFullAd().a.b();
    }

    @Override
    public void e() {

    }
}
