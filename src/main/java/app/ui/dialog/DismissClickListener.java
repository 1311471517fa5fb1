/*
 * Closes the delete confirmation dialog when its cancel button is clicked, leaving the item and
 * its files untouched.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final ConfirmDeleteDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissClickListener(ConfirmDeleteDialog dialog) {
      this.dialog = dialog;
   }
}
