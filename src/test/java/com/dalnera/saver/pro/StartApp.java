/*
 * Starts the app under Robolectric and reports what came up. main starts a StandInServer, puts its
 * URL in the api.base.url system property, and runs the start test through JUnitCore. The test
 * prints App's settings and component, launches the manifest's launcher activity, and prints the
 * visible view tree. It then draws the window into a PNG file. Native graphics mode is set so the
 * drawing produces real pixels.
 */
package com.dalnera.saver.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.stub.StandInServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): Robolectric, the app's host here, creates the Application from the
 * manifest and starts the launcher activity, with the stand-in of the app's server running; this
 * prints what App set up and the views on the screen, and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getString(R.string.app_name) + ")");
        System.out.println("Component:   " + app.getComponent().getClass().getName());
        System.out.println("Settings:    saving path " + app.getSettings().getSavingPath() + ", vibrate " + app.getSettings().isVibrateEnabled()
                + ", autoplay " + app.getSettings().isAutoPlayVideo());
        System.out.println("Api:         " + System.getProperty("api.base.url"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, not from a fixed class.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted during setup, so the printed tree is the settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("Locale:      " + app.getResources().getConfiguration().locale);
        System.out.println("Activity:    " + activity.getClass().getName());

        View screen = activity.getWindow().getDecorView();
        print(screen, "  ");
        // The bitmap takes the decor view's size after layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The start.screenshot property overrides the default path.
        File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        // Going through the absolute file gives a bare file name a parent directory to create;
        // otherwise getParentFile would return null.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot:  " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Names only IDs whose top byte is 0x7f, the app's own resources. Other IDs, and views
        // without one, print no name, so getResourceEntryName never sees an ID it cannot resolve.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // The app's own server can't be had: its stand-in answers on this machine.
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        // The property is set before the test runs, so the test's output includes it.
        Result result = JUnitCore.runClasses(StartApp.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed, so a script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
