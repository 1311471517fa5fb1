/*
 * A bottom sheet that inflates the new-folder layout and tints it with the app's theme colors. Its
 * `name` field is read by the click listener that creates the folder.
 */
package app.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.base.AppComponentImpl
import kotlinx.android.synthetic.main.dialog_new_folder.*

class NewFolderDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val theme = ((context.applicationContext as App).component as AppComponentImpl).themeColors

    init {
        // Must run before the synthetic view accesses below, which look up views in this inflated
        // layout.
        setContentView(R.layout.dialog_new_folder)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        back.setBackgroundColor(theme.accentColor)
        title.setTextColor(theme.textColor)
        name.setTextColor(theme.textColor)
        name.setHintTextColor(theme.toolbarColor)
    }
}
