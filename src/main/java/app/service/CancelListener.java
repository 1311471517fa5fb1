package app.service;

import android.content.DialogInterface;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

/**
 * Cancelling the dialog disposes the running fetch, if there is one.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface it) {
        // Without a fetch in progress, cancelling does nothing.
        if (service.getFetchDisposable() != null) {
            io.reactivex.disposables.Disposable fetch = service.getFetchDisposable();
            if (fetch == null) {
                g.b.b.d_2.a();
                throw null;
            }
            fetch.dispose();
        }
    }

    public final ClipboardMonitorService service;

    public CancelListener(ClipboardMonitorService service) {
        this.service = service;
    }
}
