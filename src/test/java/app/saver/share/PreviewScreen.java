package app.saver.share;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.model.MediaItem;
import app.base.AppComponentImpl;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.db.AppDatabase;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.stub.StandInServer;
import com.dalnera.saver.pro.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test support: the stand-in server, MainActivity from the launcher, waits. */
public final class PreviewScreen {
    private static StandInServer server;
    /**
     * The property's value before startServer(), or null if it was unset.
     */
    private static String previousBaseUrl;

    /** Call in @BeforeClass, before Robolectric creates the App, so its Api is built on this URL. */
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = StandInServer.start(0);
        // setProperty returns the previous value, which stopServer() puts back.
        previousBaseUrl = System.setProperty("api.base.url", server.baseUrl());
    }

    /** The URL under which the server serves a file of its media/. */
    public static String mediaUrl(String name) {
        // Media sits beside the API path. For example, a base URL ending in /api/ gives
        // …/media/clip.mp4.
        return server.baseUrl().replace("/api/", "/media/") + name;
    }

    public static void stopServer() {
        server.stop();
        // The classes run after this one keep the closed local port the build gives them.
        if (previousBaseUrl == null) {
            System.clearProperty("api.base.url");
        } else {
            System.setProperty("api.base.url", previousBaseUrl);
        }
    }

    /** Runs the step with the server down (requests to it fail), then starts it again on its port. */
    public static void whileServerDown(Runnable step) throws Exception {
        // The server restarts on the same port because the App's Api stays built on that URL.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            step.run();
        } finally {
            // In finally, so the server comes back even when the step throws.
            server = StandInServer.start(port);
        }
    }

    /** MainActivity started by the launcher, on Home, storage granted, with an empty database and queue. */
    public static MainActivity launch() {
        // The queue is static and outlives a test, so it is cleared for each launch.
        DownloadService.Companion.getDownloads().clear();
        try {
            // Clearing the static AppDatabase instance makes each test's App build a new, empty
            // database.
            Field instance = AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Storage is granted so that saving does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Shows the fragment as the app does and waits until it is on screen. */
    public static <T extends Fragment> T show(MainActivity activity, T fragment) {
        activity.showFragment(fragment);
        await(() -> fragment.getView() != null);
        return fragment;
    }

    /** Idles the main looper until the condition holds (background work and server answers), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // Up to 1000 rounds of 10 ms, about 10 s. The sleep gives background threads and the
        // server time, and idling runs what they posted to the main thread.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs callbacks posted during the last sleep before the final check.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Scrolls the list down as a finger would, until it goes no further (at most 10,000 px). */
    public static void scrollToEnd(RecyclerView list) {
        // 200 steps of 50 px give the 10,000 px limit; idling after each step lets the list react,
        // for example by loading more rows.
        for (int i = 0; i < 200 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 50);
            ShadowLooper.idleMainLooper();
        }
    }

    public static List<MediaItem> rows() {
        return ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).getComponent())
                .databaseProvider.get().downloadDao().getAll();
    }
}
