/*
 * Dismisses the given delete-confirmation dialog on a click, whatever view was clicked.
 */
package app.downloads.ui;

import android.view.View;

import app.ui.dialog.ConfirmDeleteDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final ConfirmDeleteDialog dialog;

    public DismissClickListener(ConfirmDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View p0) {
        dialog.dismiss();
    }
}
