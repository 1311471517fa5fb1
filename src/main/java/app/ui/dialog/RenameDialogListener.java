/*
 * Opens a new-folder dialog from the path dialog. The cancel button is wired to close the dialog,
 * and the confirm button to a create-folder listener that receives this listener. The dialog is
 * then shown, and the name field gets focus with the cursor at the end of its text.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.ui.component.AppEditText;
import com.dalnera.saver.pro.ui.component.AppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogListener implements View.OnClickListener {
   public final SelectPathDialog selectPathDialog;
   public final Context context;

   @Override
   public final void onClick(View view) {
      NewFolderDialog folderDialog = new NewFolderDialog(this.context);
      AppTextView button = (AppTextView)folderDialog.findViewById(ViewIds.cancel);
      CancelClickListener cancelListener = new CancelClickListener(folderDialog);
      button.setOnClickListener((View.OnClickListener)cancelListener);
      button = (AppTextView)folderDialog.findViewById(ViewIds.confrim);
      // The create listener receives this object, so it can reach the path dialog and the context
      // through the public fields.
      CreateFolderListener createListener = new CreateFolderListener(folderDialog, this);
      button.setOnClickListener((View.OnClickListener)createListener);
      folderDialog.show();
      ((AppEditText)folderDialog.findViewById(ViewIds.name)).requestFocus();
      AppEditText nameField = (AppEditText)folderDialog.findViewById(ViewIds.name);
      // Both lookups find the same field; this second one serves only the null check below.
      AppEditText nameInput = (AppEditText)folderDialog.findViewById(ViewIds.name);
      Intrinsics.checkExpressionValueIsNotNull(nameInput, "name");
      // Put the cursor at the end of the current name.
      ((EditText)nameField).setSelection(String.valueOf(((EditText)nameInput).getText()).length());
   }

   public RenameDialogListener(SelectPathDialog dialog, Context context) {
      this.selectPathDialog = dialog;
      this.context = context;
   }
}
