/*
 * Confirms a folder chosen in the path dialog: it stores the folder as the saving path, refreshes
 * the settings label and closes the dialog.
 */
package app.saver.share;

import android.view.View;

import app.downloads.ViewIds;
import app.base.Preferences;
import app.ui.dialog.SelectPathDialog;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SavePathClickListener implements View.OnClickListener {

    public final SelectPathDialog dialog;
    public final SavePathDialogClickListener listener;

    public SavePathClickListener(SelectPathDialog dialog, SavePathDialogClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Preferences settings = this.listener.fragment.getSettings();
        StringBuilder file = new StringBuilder();
        File currentDir = this.dialog.getCurrentDir();
        if (currentDir != null) {
            // A trailing slash is added so a file name can be appended directly, e.g.
            // /sdcard/Pictures becomes /sdcard/Pictures/ and the marker becomes
            // /sdcard/Pictures/.nomedia.
            String objPath = file.append(currentDir.getAbsolutePath()).append('/').toString();
            // apply updates the in-memory preferences at once and writes to disk later, so reading
            // the preference right after returns the new value.
            settings.prefs.edit().putString("savingPath", objPath).apply();
            AppTextView appTextView = (AppTextView) this.listener.fragment.viewById(ViewIds.saving_path);
            Intrinsics.checkExpressionValueIsNotNull(appTextView, "this@SettingsFragment.saving_path");
            appTextView.setText(this.listener.fragment.getSettings().getSavingPath());
            this.dialog.dismiss();
            return;
        }
        // With no current folder the click throws NullPointerException and the dialog stays open.
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
