package app.service;

import com.dalnera.saver.pro.service.DownloadService;

/**
 * Posts the finished-download notification under the download id, so it replaces that download's
 * progress notification.
 */
public final class DownloadNotifyAction extends g.b.b.e_2 implements g.b.a.b_2 {
    @Override
    public Object a(Object o) {
        DownloadService it = (DownloadService) o;
        if (it == null) {
            g.b.b.d_2.a("it");
            throw null;
        }

        DownloadService downloadService = owner.service;
        // The long id is cut to int; ids over the int range can collide.
        new b.g.a.k_2(downloadService).a((int) owner.download.id, builder.a());
        return g.f_2.a;
    }

    public DownloadNotifyAction(DownloadDoneNotifier owner, b.g.a.g_2 builder) {
        super(1);
        this.owner = owner;
        this.builder = builder;
    }

    public final b.g.a.g_2 builder;

    public final DownloadDoneNotifier owner;
}
