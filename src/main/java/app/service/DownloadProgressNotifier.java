package app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.base.UiUtilsKt;
import app.downloads.model.MediaItem;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.DownloadService;

/**
 * Builds one progress update for a download, showing bytes done over total and a percentage bar.
 */
public final class DownloadProgressNotifier extends g.b.b.e_2 implements g.b.a.b_2 {
    @Override
    public Object a(Object o) {
        try {
            k.a.a.a_2 context = (k.a.a.a_2) o;
            if (context == null) {
                g.b.b.d_2.a("$receiver");
                throw null;
            }

            b.g.a.g_2 builder = new b.g.a.g_2(service, "downloader");
            builder.N.icon = R.drawable.ic_downloads;
            c.c.a.l_2<Bitmap> iconRequest = c.c.a.c_2.c(service).a();
            iconRequest.a(Integer.valueOf(R.mipmap.ic_launcher));
            builder.a((Bitmap) iconRequest.b().get());
            // An empty caption falls back to the short code as title.
            builder.c(g.b.b.d_2.a((Object) download.caption, (Object) "") ? download.shortCode : download.caption);
            StringBuilder sizes = new StringBuilder();
            String downloaded = UiUtilsKt.formatFileSize((Context) service, (long) downloadedBytes);
            builder.b(sizes.append(downloaded).append(" / ").append(UiUtilsKt.formatFileSize((Context) service, (long) totalBytes)).toString());
            // Computed in float, e.g. 512 of 2048 bytes gives 25; a zero total yields NaN or
            // infinity, cast to 0 or the int limit.
            int percent = (int) ((float) downloadedBytes / (float) totalBytes * (float) 100);
            // The bar maximum is 100 to match the percent scale; the last field set to false keeps
            // the bar determinate.
            builder.r = 100;
            builder.s = percent;
            builder.t = false;
            builder.l = 2;
            builder.f = contentIntent;
            builder.a(16, true);
            builder.a(2, false);
            Notification notification = builder.N;
            // Defaults 4 and flag bit 1 ask for the notification lights while sound and vibration
            // stay off.
            notification.defaults = 4;
            notification.flags |= 1;
            Uri sound = null;
            builder.a(sound);
            long[] pattern = new long[]{0L};
            builder.N.vibrate = pattern;
            builder.u = "downloader";
            // Posting happens through NotifyProgressAction, under the download id.
            k.a.a.f_2.a(context, new NotifyProgressAction(this, builder));
            return g.f_2.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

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
