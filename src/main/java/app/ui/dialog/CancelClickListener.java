/*
 * Closes the new-folder dialog when its cancel button is clicked and does nothing else.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
   public final NewFolderDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public CancelClickListener(NewFolderDialog dialog) {
      this.dialog = dialog;
   }
}
