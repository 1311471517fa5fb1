/*
 * Builds the "download completed" notification for one downloaded item and posts it on the UI
 * thread through DownloadNotifyAction under the item's id. invoke blocks twice on Glide, once for
 * the launcher icon and once to decode the downloaded file at the item's path as the expanded
 * picture. The notification opens openIntent on tap, removes itself when tapped, stays silent and
 * offers repost and share actions. Because it uses the same int id as DownloadProgressNotifier, it
 * replaces that item's progress notification.
 */
package app.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.downloads.model.MediaItem;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.DownloadService;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class DownloadDoneNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DownloadService service;

    @Override
    public Object invoke(Object o) {
        try {
            AnkoAsyncContext context = (AnkoAsyncContext) o;
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "$receiver");
                throw null;
            }

            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(service, "downloader");
            builder.setSmallIcon(R.drawable.ic_done);
            com.bumptech.glide.RequestBuilder<Bitmap> iconRequest = com.bumptech.glide.Glide.with(service).asBitmap();
            iconRequest.load(Integer.valueOf(R.mipmap.ic_launcher));
            builder.setLargeIcon((Bitmap) iconRequest.submit().get());
            // The title is the caption, or the item's short code when the caption is the empty
            // string.
            builder.setContentTitle(Intrinsics.areEqual(download.caption, "") ? download.shortCode : download.caption);
            builder.setContentText(service.getString(R.string.download_completed));
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentIntent(openIntent);
            builder.setOngoing(false);
            // Only the default lights are taken from the system; the null sound and the single
            // zero-delay vibration pattern keep the notice silent.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            Uri sound = null;
            builder.setSound(sound);
            long[] pattern = new long[]{0L};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            androidx.core.app.NotificationCompat.BigPictureStyle bitStyle = new androidx.core.app.NotificationCompat.BigPictureStyle();
            com.bumptech.glide.RequestBuilder<Bitmap> pictureRequest = com.bumptech.glide.Glide.with(service).asBitmap();
            // The downloaded file itself is decoded for the big picture. If the file is missing or
            // cannot be decoded, get() throws and invoke rethrows the error, so nothing is posted.
            pictureRequest.load(new File(download.path));
            Bitmap bitmap = (Bitmap) pictureRequest.submit().get();
            bitStyle.bigPicture(bitmap);
            builder.setStyle(bitStyle);
            // Both buttons fire intents the caller supplied, and they appear in the order they are
            // added: repost, then share.
            builder.addAction(R.drawable.ic_repost, service.getString(R.string.repost), repostIntent);
            builder.addAction(R.drawable.ic_share, service.getString(R.string.share), shareIntent);
            builder.setGroup("downloader");
            // DownloadNotifyAction later reads the service and the item id back from this object
            // to post the built notification.
            AsyncKt.uiThread(context, new DownloadNotifyAction(this, builder));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The item being announced: its caption, short code, path and id feed the title, picture and
     * notification id.
     */
    public final MediaItem download;
    public final PendingIntent repostIntent;
    public final PendingIntent shareIntent;
    public final PendingIntent openIntent;

    public DownloadDoneNotifier(DownloadService service, MediaItem download, PendingIntent openIntent,
            PendingIntent repostIntent, PendingIntent shareIntent) {
        super(1);
        this.service = service;
        this.download = download;
        this.openIntent = openIntent;
        this.repostIntent = repostIntent;
        this.shareIntent = shareIntent;
    }

    // Passes checked exceptions of the image requests on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
