package app.service;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.downloads.model.MediaItem;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.DownloadService;

import java.io.File;

/**
 * Builds the download-complete notification with a preview of the saved file and repost and share
 * actions.
 */
public final class DownloadDoneNotifier extends g.b.b.e_2 implements g.b.a.b_2 {
    public final DownloadService service;

    @Override
    public Object a(Object o) {
        try {
            k.a.a.a_2 context = (k.a.a.a_2) o;
            if (context == null) {
                g.b.b.d_2.a("$receiver");
                throw null;
            }

            b.g.a.g_2 builder = new b.g.a.g_2(service, "downloader");
            builder.N.icon = R.drawable.ic_done;
            c.c.a.l_2<Bitmap> iconRequest = c.c.a.c_2.c(service).a();
            iconRequest.a(Integer.valueOf(R.mipmap.ic_launcher));
            builder.a((Bitmap) iconRequest.b().get());
            // An empty caption falls back to the short code as title.
            builder.c(g.b.b.d_2.a((Object) download.caption, (Object) "") ? download.shortCode : download.caption);
            builder.b(service.getString(R.string.download_completed));
            builder.l = 2;
            builder.f = openIntent;
            // Not ongoing, and auto-cancelled on tap (16), unlike the progress notification.
            builder.a(2, false);
            builder.a(4);
            Uri sound = null;
            builder.a(sound);
            long[] pattern = new long[]{0L};
            builder.N.vibrate = pattern;
            builder.a(16, true);
            b.g.a.e_2 bitStyle = new b.g.a.e_2();
            c.c.a.l_2<Bitmap> pictureRequest = c.c.a.c_2.c(service).a();
            // Loads the saved file as the big picture, blocking; a missing or unreadable file
            // throws through rethrow.
            pictureRequest.a(new File(download.path));
            Bitmap bitmap = (Bitmap) pictureRequest.b().get();
            bitStyle.a(bitmap);
            builder.a(bitStyle);
            builder.a(R.drawable.ic_repost, service.getString(R.string.repost), repostIntent);
            builder.a(R.drawable.ic_share, service.getString(R.string.share), shareIntent);
            builder.u = "downloader";
            // Posting happens through DownloadNotifyAction, under the download id.
            k.a.a.f_2.a(context, new DownloadNotifyAction(this, builder));
            return g.f_2.a;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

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
