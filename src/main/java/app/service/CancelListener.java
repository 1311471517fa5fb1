/*
 * Cancels the clipboard monitor service's pending fetch when a dialog is cancelled. onCancel reads
 * the service's fetch disposable and disposes it, and does nothing when none is set.
 */
package app.service;

import android.content.DialogInterface;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

import kotlin.jvm.internal.Intrinsics;

public final class CancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface it) {
        if (service.getFetchDisposable() != null) {
            io.reactivex.disposables.Disposable fetch = service.getFetchDisposable();
            if (fetch == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            fetch.dispose();
        }
    }

    /**
     * Service whose fetch disposable is read on each cancel; it is not checked for null here.
     */
    public final ClipboardMonitorService service;

    public CancelListener(ClipboardMonitorService service) {
        this.service = service;
    }
}
