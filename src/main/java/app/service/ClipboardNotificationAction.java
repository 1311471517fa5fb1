/*
 * Builds the persistent "service is on" notification for the clipboard monitor service and hands
 * it to the UI thread for posting. invoke runs with an AnkoAsyncContext, loads the launcher icon
 * through Glide and waits for it, and fills a builder on the "downloader" channel. It then passes
 * the builder to ShowNotificationAction through uiThread, and that action posts it under id 1. Any
 * failure, including checked exceptions from the Glide future, leaves through rethrow unchanged.
 */
package app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.ClipboardMonitorService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ClipboardNotificationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ClipboardMonitorService service;

    public ClipboardNotificationAction(ClipboardMonitorService service, PendingIntent pendingIntent) {
        super(1);
        this.service = service;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public Object invoke(Object o) {
        try {
            AnkoAsyncContext context = (AnkoAsyncContext) o;
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "$receiver");
                throw null;
            }

            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(service, "downloader");
            builder.setSmallIcon(R.drawable.ic_app);
            com.bumptech.glide.RequestBuilder<Bitmap> requestf = com.bumptech.glide.Glide.with(service).asBitmap();
            requestf.load(Integer.valueOf(R.mipmap.ic_launcher));
            // get() blocks until the bitmap is decoded, so this step belongs in the background
            // context and not on the main thread.
            builder.setLargeIcon((Bitmap) requestf.submit().get());
            builder.setContentTitle(service.getString(R.string.instagram_automatic_saver));
            builder.setContentText(service.getString(R.string.service_is_on));
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentIntent(pendingIntent);
            // The notification is ongoing and not auto-cancelled, so it stays while the service
            // runs and is neither swiped away nor removed by a tap.
            builder.setOngoing(true);
            builder.setAutoCancel(false);
            Uri uri = null;
            builder.setSound(uri);
            // Zero LED values clear the lights flag, leaving the notification without
            // lights.
            builder.setLights(0, 0, 0);
            // A one-element pattern of zero delay means no vibration; together with the null sound
            // this keeps the notification silent.
            builder.setVibrate(new long[]{0L});
            builder.setGroup("downloader");
            // Posting happens on the UI thread, and the action reads the service back from this
            // object's field.
            AsyncKt.uiThread(context, new ShowNotificationAction(this, builder));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final PendingIntent pendingIntent;

    // Passes checked exceptions of the image request on unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
