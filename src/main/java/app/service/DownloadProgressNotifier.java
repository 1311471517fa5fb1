/*
 * Builds a progress notification for one download from its downloaded and total byte counts and
 * posts it on the UI thread through NotifyProgressAction under the item's id. invoke blocks on
 * Glide for the launcher icon, shows the two sizes as "downloaded / total" and draws a determinate
 * bar in percent. Every progress update and DownloadDoneNotifier's completion notice use the same
 * int id, so each call replaces the previous notification for that item.
 */
package app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.base.UiUtilsKt;
import app.downloads.model.MediaItem;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.DownloadService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class DownloadProgressNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        try {
            AnkoAsyncContext context = (AnkoAsyncContext) o;
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "$receiver");
                throw null;
            }

            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(service, "downloader");
            builder.setSmallIcon(R.drawable.ic_downloads);
            com.bumptech.glide.RequestBuilder<Bitmap> iconRequest = com.bumptech.glide.Glide.with(service).asBitmap();
            iconRequest.load(Integer.valueOf(R.mipmap.ic_launcher));
            builder.setLargeIcon((Bitmap) iconRequest.submit().get());
            builder.setContentTitle(Intrinsics.areEqual(download.caption, "") ? download.shortCode : download.caption);
            StringBuilder sizes = new StringBuilder();
            String downloaded = UiUtilsKt.formatFileSize(service, downloadedBytes);
            // Both sides of the text are formatted by formatFileSize with the service as context,
            // joined by " / ".
            builder.setContentText(sizes.append(downloaded).append(" / ").append(UiUtilsKt.formatFileSize(service, totalBytes)).toString());
            // The percent is computed in float and then truncated. 512 of 2048 bytes gives 0.25 *
            // 100 = 25, and 2047 of 2048 shows 99. With totalBytes 0 the division gives NaN or
            // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
            int percent = (int) ((float) downloadedBytes / (float) totalBytes * 100f);
            // The bar maximum is 100 to match the percent scale; the last argument set to false keeps
            // the bar determinate.
            builder.setProgress(100, percent, false);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentIntent(contentIntent);
            // The notice is auto-cancelled and not ongoing, so the user can dismiss it at any time
            // while the download runs.
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            // The notification lights only: sound and vibration stay off.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            Uri sound = null;
            builder.setSound(sound);
            long[] pattern = new long[]{0L};
            builder.setVibrate(pattern);
            builder.setGroup("downloader");
            AsyncKt.uiThread(context, new NotifyProgressAction(this, builder));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The byte counts are int, so sizes above Integer.MAX_VALUE bytes cannot be represented here.
     */
    public final int totalBytes;
    public final DownloadService service;
    public final PendingIntent contentIntent;
    public final int downloadedBytes;
    public final MediaItem download;

    public DownloadProgressNotifier(DownloadService service, MediaItem download, int downloadedBytes, int totalBytes,
            PendingIntent contentIntent) {
        super(1);
        this.service = service;
        this.download = download;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.contentIntent = contentIntent;
    }

    // Passes checked exceptions of the image request on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
