/*
 * Follows a save from the main screen through DownloadService and FileDownloader to a file on disk
 * under Robolectric, with media served by the HTTP server PreviewScreen starts for the class.
 * Before each test the shared download queue is cleared and MainActivity is launched to get its
 * save fragment. FileDownloader's service is also bound in-process by registering its binder with
 * Robolectric. A save queues a MediaItem and records a service start; startedService builds
 * DownloadService from that intent, and startCommand begins the download. idleUntil, which
 * ClipboardMonitorServiceTest also uses, pumps the main looper with real sleeps until
 * notifications reach the expected state. The tests then compare file bytes, database rows,
 * notification actions and broadcasts.
 */
package com.dalnera.saver.pro.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import app.api.model.CarouselMedia;
import app.base.AppComponentImpl;
import app.downloads.model.MediaItem;
import app.saver.share.AbstractSaveFragment;
import app.saver.share.PreviewScreen;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.db.AppDatabase;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

/** A save from a screen, downloaded by DownloadService through FileDownloader from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first fragment MainActivity shows, used to start saves as the screen itself would.
     */
    private AbstractSaveFragment screen;

    @BeforeClass
    public static void startServer() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PreviewScreen.stopServer();
    }

    @Before
    public void openMainScreen() {
        // The queue is shared by every test, so leftovers are removed before any save is made.
        DownloadService.Companion.getDownloads().clear();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs pending main-looper work so the first fragment is attached before
        // getCurrentFragment is read.
        ShadowLooper.idleMainLooper();
        screen = (AbstractSaveFragment) activity.getCurrentFragment();
        bindFileDownloaderService();
    }

    /**
     * The host's part: binding FileDownloader's service (the one its config picks) gives the binder of
     * that service created in-process. FileDownloader keeps the connection for the whole run.
     */
    private static void bindFileDownloaderService() {
        // Returns early when FileDownloader already reports a connection, as it does after the
        // first test has bound it.
        if (FileDownloader.getImpl().isServiceConnected()) return;
        Application app = RuntimeEnvironment.getApplication();
        // processNonSeparate picks the main-process service, and otherwise the separate-process
        // one; the component registered below must be the one FileDownloader binds to.
        Class<? extends Service> kind = FileDownloadProperties.getImpl().processNonSeparate
                ? FileDownloadService.SharedMainProcessService.class
                : FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(app, kind);
        // Creates the service through Robolectric and registers its onBind result, so a later
        // bindService for this component receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, kind),
                Robolectric.buildService(kind, bind).create().get().onBind(bind));
    }

    /** Idles the main looper, its clock following real time, until the condition holds (at most 30 s). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round idles 10 ms of looper time and sleeps 10 ms of real time, so background work
        // such as network reads keeps pace with the looper clock. After 3000 rounds the loop
        // simply ends without failing, so callers assert afterwards.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The service the save started, created as the system would. */
    private ServiceController<DownloadService> startedService() {
        // Takes the start that the save recorded, and the test builds DownloadService from that
        // intent, as the system would.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(DownloadService.class, started).create();
    }

    private static CarouselMedia carouselItem(String code, int index) {
        App app = (App) RuntimeEnvironment.getApplication();
        // Fetches the post through the app's own API service and blocks for the first response,
        // then takes the carousel entry at the given index of the first item.
        return ((AppComponentImpl) app.getComponent()).apiService().getMediaByKey(code).blockingFirst()
                .data.items.get(0).carouselMedia.get(index);
    }

    @Test
    public void savedPostEndsAsAFileWithTheServedBytesARowAndACompletedNotification() throws Exception {
        CarouselMedia media = carouselItem("AliceCar3", 0);
        String url = media.imageVersions.candidates.get(0).url;
        // The save queues the item and records the service start before returning, so get(0) can
        // be read at once.
        screen.savePostItem("AliceCar3", 0, media, "alice", url);
        MediaItem item = DownloadService.Companion.getDownloads().get(0);
        File file = new File(item.path);
        assertEquals(screen.getSettings().getSavingPath() + "AliceCar3-0.jpg", item.path);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(50, shadowOf(vibrator).getMilliseconds()); // the save's own buzz
        // Clearing the vibrator record means the 50 ms check at the end proves a second buzz, made
        // on completion.
        ShadowVibrator.reset();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Passes flags 0 and start id 1 to onStartCommand, which begins the download.
        startedService().startCommand(0, 1);
        String completed = app.getString(R.string.download_completed);
        // The wait needs both a notification under the item's id and the completed text, since the
        // id alone may belong to an earlier state. The notification id is the item's long id cast
        // to int.
        idleUntil(() -> shadowOf(notifications).getNotification((int) item.id) != null && completed.equals(
                shadowOf(shadowOf(notifications).getNotification((int) item.id)).getContentText().toString()));

        byte[] served;
        // The expected bytes are fetched again from the same URL, so the comparison holds whatever
        // the server serves.
        try (java.io.InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        MediaItem row = AppDatabase.getInstance(app).downloadDao().getById("" + item.id).get(0);
        assertEquals(item.path, row.path);
        // A finished item is removed from the shared queue.
        assertTrue(DownloadService.Companion.getDownloads().isEmpty());

        Notification done = shadowOf(notifications).getNotification((int) item.id);
        assertEquals("alice", shadowOf(done).getContentTitle().toString());
        // The two actions come in the order repost then share. Share is a SEND intent with no
        // package, while repost names one package.
        assertEquals(2, done.actions.length);
        Intent repost = shadowOf(done.actions[0].actionIntent).getSavedIntent();
        Intent share = shadowOf(done.actions[1].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertNull(share.getPackage());
        assertEquals("com.dalnera.android", repost.getPackage());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(item.id, open.<MediaItem>getParcelableExtra("media").id);

        // The last broadcast must be the media-scanner request for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void eachCompletedNotificationOpensAndSharesItsOwnFile() throws Exception {
        // Saving carousel entries 0 and 2 queues two items at once, with different ids and paths.
        for (int index : new int[]{0, 2}) {
            CarouselMedia media = carouselItem("AliceCar3", index);
            screen.savePostItem("AliceCar3", index, media, "alice", media.imageVersions.candidates.get(0).url);
        }
        // Copied to an array before the download starts, because finished items leave the shared
        // queue.
        MediaItem[] items = DownloadService.Companion.getDownloads().toArray(new MediaItem[0]);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        startedService().startCommand(0, 1);
        // Completed notifications carry the actions; progress ones have none.
        idleUntil(() -> Arrays.stream(items).allMatch(item -> shadowOf(notifications)
                .getNotification((int) item.id) != null && shadowOf(notifications).getNotification((int) item.id).actions != null));

        for (MediaItem item : items) {
            Notification done = shadowOf(notifications).getNotification((int) item.id);
            // Each notification's open intent and shared stream must point at its own file, not at
            // the other item's.
            assertEquals(item.path, shadowOf(done.contentIntent).getSavedIntent().<MediaItem>getParcelableExtra("media").path);
            Uri shared = shadowOf(done.actions[1].actionIntent).getSavedIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(new File(item.path).getName(), shared.getLastPathSegment());
        }
    }

    @Test
    public void failedDownloadCancelsItsNotification() throws Exception {
        CarouselMedia media = carouselItem("AliceCar3", 2);
        // The save points at a file the server does not hold, so the download must end with an
        // error status.
        String url = PreviewScreen.mediaUrl("missing.png");
        screen.savePostItem("AliceCar3", 2, media, "alice", url);
        MediaItem item = DownloadService.Companion.getDownloads().get(0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification FileDownloader's progress callback would post (2 KB files give none)
        ServiceController<DownloadService> service = startedService();
        // 512 of 2048 bytes is a quarter, so the posted notification must carry a progress of 25.
        service.get().updateProgress(item, 512, 2048);
        idleUntil(() -> shadowOf(notifications).getNotification((int) item.id) != null);
        Notification progress = shadowOf(notifications).getNotification((int) item.id);
        assertEquals(25, progress.extras.getInt(Notification.EXTRA_PROGRESS));

        // The download starts only after the progress notification exists, so the failure must
        // cancel a notification that is already posted.
        service.startCommand(0, 1);
        idleUntil(() -> shadowOf(notifications).getNotification((int) item.id) == null);
        assertEquals(FileDownloadStatus.error, FileDownloader.getImpl().getStatus(url, item.path));
        assertNull(shadowOf(notifications).getNotification((int) item.id));
        // No file, even a partial one, remains at the item's path after the failure.
        assertFalse(new File(item.path).exists());
    }
}
