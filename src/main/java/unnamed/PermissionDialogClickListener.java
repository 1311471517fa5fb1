/*
 * Acts on the two buttons of a storage permission dialog shown by the main activity: mode 0
 * cancels the dialog, closes the activity and opens this app's system settings page, and mode 1
 * cancels the dialog and asks for storage permissions again.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.StoragePermissionDialog;

import com.dalnera.saver.pro.ui.activity.MainActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
  public final int mode;
  public final Object dialog;
  public final Object activity;

  @Override public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode == 1) {
        ((StoragePermissionDialog)dialog).cancel();
        ((MainActivity) activity).requestStoragePermissions();
      } else {
        throw null;
      }
    } else {
      // Close the app and open its system settings page
      ((StoragePermissionDialog)dialog).cancel();
      ((MainActivity)activity).finish();
      // The settings screen is addressed by a "package:" URI built from the activity's own package
      // name.
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      StringBuilder sb = new StringBuilder();
      sb.append("package:");
      sb.append(((MainActivity)activity).getPackageName());
      intent.setData(Uri.parse(sb.toString()));
      ((MainActivity)activity).startActivity(intent);
    }
  }

  public PermissionDialogClickListener(int mode, Object dialog, Object activity) {
    this.mode = mode;
    this.dialog = dialog;
    this.activity = activity;
  }
}
