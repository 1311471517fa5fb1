/*
 * Routes clicks on a path selection dialog by mode: 0 goes back, 1 dismisses the dialog, 2 opens
 * the storage menu, and any other mode throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import app.ui.dialog.SelectPathDialog;

public final class DialogClickListener implements View.OnClickListener {
  public final int mode;
  public final Object dialog;

  @Override public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        if (mode == 2) {
          ((SelectPathDialog)dialog).showStorageMenu();
        } else {
          throw null;
        }
      } else {
        ((SelectPathDialog)dialog).dismiss();
      }
    } else {
      ((SelectPathDialog)dialog).onBackPressed();
    }
  }

  public DialogClickListener(int mode, Object dialog) {
    this.mode = mode;
    this.dialog = dialog;
  }
}
