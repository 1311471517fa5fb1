/*
 * Posts the clipboard service's "service is on" notification. ClipboardNotificationAction
 * schedules invoke on the UI thread with the prepared builder, and invoke shows the notification
 * through the outer action's service.
 */
package app.service;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

import kotlin.jvm.internal.Intrinsics;

public final class ShowNotificationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object o) {
        ClipboardMonitorService it = (ClipboardMonitorService) o;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }

        ClipboardMonitorService clipboardService = outer.service;
        // The fixed id 1 means each call replaces the previous service notification instead of
        // adding another.
        androidx.core.app.NotificationManagerCompat.from(clipboardService).notify(1, builder.build());
        return kotlin.Unit.INSTANCE;
    }

    public ShowNotificationAction(ClipboardNotificationAction outer, androidx.core.app.NotificationCompat.Builder builder) {
        super(1);
        this.outer = outer;
        this.builder = builder;
    }

    public final androidx.core.app.NotificationCompat.Builder builder;

    public final ClipboardNotificationAction outer;
}
