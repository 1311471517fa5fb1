/*
 * Handles a pick from the path dialog's menu. It sets the dialog title to the given name, moves
 * the dialog to the directory named by the selection's label, dismisses the menu and reloads the
 * list.
 */
package app.ui.dialog;

import android.view.View;

import app.downloads.model.MediaSelection;
import app.ui.pager.MenuPopup;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RenameConfirmListener implements View.OnClickListener {
   public final SelectPathDialog dialog;
   public final String name;
   public final MediaSelection selection;
   public final MenuPopup menu;

   @Override
   public final void onClick(View view) {
      SelectPathDialog pathDialog = this.dialog;
      String title = this.name;
      Intrinsics.checkExpressionValueIsNotNull(title, "name");
      pathDialog.setTitle(title);
      this.dialog.setCurrentDir(new File(this.selection.label));
      this.menu.dismiss();
      // The list is refreshed after setCurrentDir, so it shows the newly set directory.
      this.dialog.refreshList();
   }

   public RenameConfirmListener(SelectPathDialog dialog, String name, MediaSelection selection, MenuPopup menu) {
      this.dialog = dialog;
      this.name = name;
      this.selection = selection;
      this.menu = menu;
   }
}
