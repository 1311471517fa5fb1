/*
 * Keeps a .nomedia marker file in the saving folder in step with a switch: checked removes the
 * marker so media scanners may index the folder, unchecked creates it so they skip it. Each toggle
 * first makes sure the folder exists, then rebuilds the marker path from the current settings.
 */
package app.saver.share;

import android.app.Activity;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class CacheToggleListener implements CompoundButton.OnCheckedChangeListener {

    public File file;
    public final SettingsFragment fragment;

    public CacheToggleListener(SettingsFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The folder has to exist before createNewFile below, which does not create missing parent
        // directories.
        this.fragment.createSaveDirectory();
        // The marker follows the saving folder, which the path dialog may have changed since.
        this.file = new File(this.fragment.getSettings().getSavingPath() + ".nomedia");
        if (isChecked) {
            try {
                // Deletion falls back in steps: the plain path first, then the canonical path with
                // symbolic links resolved. If the marker is still there, a private app file of the
                // same name is removed through Context.deleteFile. A detached fragment at that
                // last step throws NullPointerException.
                this.file.delete();
                if (this.file.exists()) {
                    this.file.getCanonicalFile().delete();
                    if (this.file.exists()) {
                        Activity it = this.fragment.getActivity();
                        if (it != null) {
                            Intrinsics.checkExpressionValueIsNotNull(it, "activity!!");
                            it.getApplicationContext().deleteFile(this.file.getName());
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } catch (IOException e) {
                // getCanonicalFile's IOException is passed on unchecked
                throw sneakyThrow(e);
            }
        } else {
            try {
                // createNewFile leaves an existing marker alone and returns false, so repeated
                // unchecks do no harm.
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
