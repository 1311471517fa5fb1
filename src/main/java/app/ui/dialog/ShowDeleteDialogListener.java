/*
 * Replaces the media options dialog with a delete confirmation. It dismisses the options dialog,
 * builds a ConfirmDeleteDialog, wires its delete button to DeleteClickListener and its cancel
 * button to DismissClickListener, and shows it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.ui.component.AppTextView;

public final class ShowDeleteDialogListener implements View.OnClickListener {
   public final MediaOptionsDialog dialog;
   public final Context context;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      ConfirmDeleteDialog deleteDialog = new ConfirmDeleteDialog(this.context);
      AppTextView button = (AppTextView)deleteDialog.findViewById(ViewIds.delete);
      // This listener is passed along so the delete step can reach the options dialog's item and
      // database, and the context, even though that dialog is already dismissed.
      DeleteClickListener deleteListener = new DeleteClickListener(deleteDialog, this);
      button.setOnClickListener((View.OnClickListener)deleteListener);
      button = (AppTextView)deleteDialog.findViewById(ViewIds.cancel);
      DismissClickListener dismissListener = new DismissClickListener(deleteDialog);
      button.setOnClickListener((View.OnClickListener)dismissListener);
      deleteDialog.show();
   }

   public ShowDeleteDialogListener(MediaOptionsDialog dialog, Context context) {
      this.dialog = dialog;
      this.context = context;
   }
}
