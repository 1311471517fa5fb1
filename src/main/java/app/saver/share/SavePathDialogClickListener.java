/*
 * Opens the folder picker from the settings screen and wires its confirm view to
 * SavePathClickListener. This listener is passed along so the confirm handler can reach the
 * settings fragment. Nothing is saved until confirm is tapped.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;

import app.downloads.ViewIds;
import app.ui.dialog.SelectPathDialog;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

public final class SavePathDialogClickListener implements View.OnClickListener
{

    public final SettingsFragment fragment;
    public SavePathDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        // A detached fragment has no context, so the click throws NullPointerException and no
        // dialog opens.
        Context it = this.fragment.getContext();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            SelectPathDialog dialog = new SelectPathDialog(it);
            ((AppTextView) dialog.findViewById(ViewIds.confirm)).setOnClickListener(new SavePathClickListener(dialog, this));
            dialog.show();
            return;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
