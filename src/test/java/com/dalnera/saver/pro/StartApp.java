package com.dalnera.saver.pro;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): Robolectric, the app's host here, creates the Application from the
 * manifest and runs its onCreate, with the stand-in of the app's server running; this prints what
 * that set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getString(R.string.app_name) + ")");
        System.out.println("Component:   " + app.getComponent().getClass().getName());
        System.out.println("Settings:    saving path " + app.getSettings().getSavingPath() + ", vibrate " + app.getSettings().isVibrateEnabled()
                + ", autoplay " + app.getSettings().isAutoPlayVideo());
        System.out.println("Api:         " + app.api + " at " + System.getProperty("api.base.url"));
        System.out.println("Locale:      " + app.getResources().getConfiguration().locale);
    }

    public static void main(String[] args) throws Exception {
        // The app's own server can't be had: its stand-in answers on this machine.
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        Result result = JUnitCore.runClasses(StartApp.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
