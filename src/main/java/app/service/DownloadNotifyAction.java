/*
 * Posts a prepared "download completed" notification. DownloadDoneNotifier schedules invoke on the
 * UI thread, and invoke builds the notification and shows it through the owner's service, using
 * the downloaded item's id narrowed to int.
 */
package app.service;

import com.dalnera.saver.pro.service.DownloadService;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadNotifyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        DownloadService it = (DownloadService) o;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }

        DownloadService downloadService = owner.service;
        // The long id is cast to int, so two items whose ids agree in the low 32 bits share one
        // notification slot and replace each other.
        androidx.core.app.NotificationManagerCompat.from(downloadService).notify((int) owner.download.id, builder.build());
        return kotlin.Unit.INSTANCE;
    }

    public DownloadNotifyAction(DownloadDoneNotifier owner, androidx.core.app.NotificationCompat.Builder builder) {
        super(1);
        this.owner = owner;
        this.builder = builder;
    }

    public final androidx.core.app.NotificationCompat.Builder builder;

    public final DownloadDoneNotifier owner;
}
