/*
 * Posts a prepared download progress notification. DownloadProgressNotifier schedules invoke on
 * the UI thread, and invoke shows the notification through the owner's service with the item's id
 * narrowed to int, so each update replaces the previous one for that item.
 */
package app.service;

import com.dalnera.saver.pro.service.DownloadService;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyProgressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        DownloadService it = (DownloadService) o;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }

        DownloadService downloadService = owner.service;
        // build() runs here, on the UI thread, not in the background context that filled the
        // builder.
        androidx.core.app.NotificationManagerCompat.from(downloadService).notify((int) owner.download.id, builder.build());
        return kotlin.Unit.INSTANCE;
    }

    public final androidx.core.app.NotificationCompat.Builder builder;

    public final DownloadProgressNotifier owner;

    public NotifyProgressAction(DownloadProgressNotifier owner, androidx.core.app.NotificationCompat.Builder builder) {
        super(1);
        this.owner = owner;
        this.builder = builder;
    }
}
