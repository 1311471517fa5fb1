/*
 * Drives the clipboard monitor service under Robolectric, with a local HTTP server that
 * PreviewScreen starts once for the class. Each test clears DownloadService's shared download
 * queue, creates the service, and copies text to the clipboard. It then idles the main looper with
 * idleUntil until the expected items are queued, or waits a fixed time with settle when nothing
 * should be queued. Each queued item is checked for its path under the saving path, its type, its
 * caption and a matching database row, and the test checks that DownloadService was started. Other
 * tests switch off profile-link detection or remove the active network.
 */
package com.dalnera.saver.pro.service;

import static com.dalnera.saver.pro.service.DownloadServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.saver.share.PreviewScreen;
import app.ui.dialog.ProgressDialog;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.db.AppDatabase;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The auto-save service: links copied to the clipboard are looked up on the stand-in and queued. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardMonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The list is held by DownloadService's companion object, so it outlives a single test and is
     * cleared in startMonitor.
     */
    private final List<MediaItem> queue = DownloadService.Companion.getDownloads();
    private ServiceController<ClipboardMonitorService> service;
    private String savingPath;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test and stopped after all of them, not once per test.
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PreviewScreen.stopServer();
    }

    @Before
    public void startMonitor() {
        // Removes items left by an earlier test before the service exists, so size checks count
        // only this test's items.
        queue.clear();
        service = Robolectric.buildService(ClipboardMonitorService.class).create();
        // Read once from the created service, so assertQueued can build the expected full path
        // from a bare file name.
        savingPath = service.get().settings.getSavingPath();
    }

    /** About half a second for a lookup that should queue nothing. */
    private static void settle() throws InterruptedException {
        // The count sits in a one-element array because a lambda can only capture effectively
        // final locals. The condition first holds on the 51st check, so idleUntil runs 50 rounds
        // of about 10 ms idle plus 10 ms sleep.
        int[] rounds = {0};
        idleUntil(() -> ++rounds[0] > 50);
    }

    /**
     * Setting the primary clip is the only trigger the service gets. Nothing is idled here, so
     * callers wait afterwards with idleUntil or settle.
     */
    private void copy(String text) throws InterruptedException {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    private void assertQueued(MediaItem item, String file, MediaType type, String caption) {
        assertEquals(savingPath + file, item.path);
        assertEquals(type.code, item.type);
        assertEquals(caption, item.caption);
        // Reads the row back by id, which proves the item was written to the database and not only
        // added to the queue.
        assertEquals(item.path, AppDatabase.getInstance(app).downloadDao().getById("" + item.id).get(0).path);
    }

    private void assertDownloadServiceStarted() {
        // getNextStartedService returns null when no start was recorded, and the check then fails
        // on getComponent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void startPostsTheOngoingNotificationAndStopRemovesIt() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ongoing notification is waited for rather than read at once, so it may be posted
        // after create returns.
        idleUntil(() -> shadowOf(notifications).getNotification(1) != null);
        Notification on = shadowOf(notifications).getNotification(1);
        assertEquals(app.getString(R.string.service_is_on), shadowOf(on).getContentText().toString());
        assertTrue((on.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // After destroy the notification must be gone, and a link copied later must queue nothing
        // during the settle period.
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(1));
        copy("https://dalnera.com/p/AliceCar3/");
        settle();
        assertTrue(queue.isEmpty());
    }

    @Test
    public void copiedPostLinkSavesEveryItemOfThePost() throws Exception {
        // The link sits inside other text and carries a query string, yet all three carousel
        // entries are queued, each file name carrying its index in order.
        copy("Look https://dalnera.com/p/AliceCar3/?igshid=x");
        idleUntil(() -> queue.size() == 3);
        assertQueued(queue.get(0), "AliceCar3-0.jpg", MediaType.POST_IMAGE, "alice");
        assertQueued(queue.get(1), "AliceCar3-1.mp4", MediaType.POST_VIDEO, "alice");
        assertQueued(queue.get(2), "AliceCar3-2.jpg", MediaType.POST_IMAGE, "alice");
        assertTrue(queue.get(1).url.endsWith("/media/clip.mp4"));
        assertDownloadServiceStarted();
    }

    @Test
    public void copiedSingleVideoPostLinkSavesTheVideoWithItsDuration() throws Exception {
        copy("https://dalnera.com/p/AliceVid2/");
        idleUntil(() -> queue.size() == 1);
        assertQueued(queue.get(0), "AliceVid2-0.mp4", MediaType.POST_VIDEO, "alice");
        assertEquals(1, queue.get(0).duration); // media/clip.mp4 lasts one second
        // The duration must also be stored in the database row, not only on the queued object.
        assertEquals(1, AppDatabase.getInstance(app).downloadDao().getById("" + queue.get(0).id).get(0).duration);
    }

    @Test
    public void copiedTvLinkSavesTheVideo() throws Exception {
        copy("https://dalnera.com/tv/AliceTv1/");
        idleUntil(() -> queue.size() == 1);
        // TV file names carry no index suffix, and this caption has two lines joined by a newline.
        assertQueued(queue.get(0), "AliceTv1.mp4", MediaType.TV, "Episode one\nalice");
        assertTrue(queue.get(0).url.endsWith("/media/clip.mp4"));
        assertDownloadServiceStarted();
    }

    @Test
    public void copiedProfileLinkSavesThePictureOnlyWhenDetectionIsOn() throws Exception {
        // With detection switched off in the service's own preferences, a profile link must queue
        // nothing over the settle period.
        service.get().settings.prefs.edit().putBoolean("profileLinkDetection", false).apply();
        copy("https://dalnera.com/alice");
        settle();
        assertTrue(queue.isEmpty());

        service.get().settings.prefs.edit().putBoolean("profileLinkDetection", true).apply();
        copy("https://dalnera.com/alice?hl=en");
        // The dialog is read right after copying, before any idling, so the clipboard change must
        // show it at once.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing()); // shown from the Service
        // Waits until both conditions hold, so the test sees the dialog dismissed as well as the
        // item queued.
        idleUntil(() -> queue.size() == 1 && !progress.isShowing());
        assertFalse(progress.isShowing());
        // A profile picture is saved under the name from the link, with its query string dropped,
        // and with an empty caption.
        assertQueued(queue.get(0), "alice.jpg", MediaType.PROFILE_IMAGE, "");
        assertTrue(queue.get(0).url.endsWith("/media/red.png"));
        assertDownloadServiceStarted();
    }

    @Test
    public void withoutNetworkTheLinkIsLeftAndTheUserTold() throws Exception {
        // A null active network simulates no connectivity. The toast is then read straight after
        // copying, without idling.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        copy("https://dalnera.com/p/AliceCar3/");
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        // The toast has a custom view whose first child is the message TextView.
        assertEquals(app.getString(R.string.no_internet_access), ((TextView) toast.getChildAt(0)).getText().toString());
        settle();
        assertTrue(queue.isEmpty());
    }
}
