package app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.ClipboardMonitorService;

/**
 * Builds the ongoing "service is on" notification off the calling thread, then posts it through
 * ShowNotificationAction.
 */
public final class ClipboardNotificationAction extends g.b.b.e_2 implements g.b.a.b_2 {
    public final ClipboardMonitorService service;

    public ClipboardNotificationAction(ClipboardMonitorService service, PendingIntent pendingIntent) {
        super(1);
        this.service = service;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public Object a(Object o) {
        try {
            k.a.a.a_2 context = (k.a.a.a_2) o;
            if (context == null) {
                g.b.b.d_2.a("$receiver");
                throw null;
            }

            b.g.a.g_2 builder = new b.g.a.g_2(service, "downloader");
            builder.N.icon = R.drawable.ic_app;
            c.c.a.l_2<Bitmap> requestf = c.c.a.c_2.c(service).a();
            requestf.a(Integer.valueOf(R.mipmap.ic_launcher));
            // Blocks until the launcher icon bitmap is loaded; a load failure propagates through
            // rethrow.
            builder.a((Bitmap) requestf.b().get());
            builder.c(service.getString(R.string.instagram_automatic_saver));
            builder.b(service.getString(R.string.service_is_on));
            builder.l = 2;
            builder.f = pendingIntent;
            // The two flag calls make the notification ongoing (2) and not auto-cancelling (16).
            builder.a(2, true);
            builder.a(16, false);
            Uri uri = null;
            builder.a(uri);
            Notification notification = builder.N;
            // Zero LED values clear the lights flag below, leaving the notification without
            // lights.
            notification.ledARGB = 0;
            notification.ledOnMS = 0;
            notification.ledOffMS = 0;
            // The lights flag is set only when both on and off durations are non-zero.
            int ledSet = notification.ledOnMS != 0 && notification.ledOffMS != 0 ? 1 : 0;
            notification.flags = ledSet | notification.flags & -2;
            // A single zero-length vibration pattern gives no noticeable vibration.
            notification.vibrate = new long[]{0L};
            builder.u = "downloader";
            // Posting is handed to another context, with the finished builder, for the service.
            k.a.a.f_2.a(context, new ShowNotificationAction(this, builder));
            return g.f_2.a;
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
