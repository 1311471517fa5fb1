/*
 * Shows a bottom sheet from dialog_storage_permission, tinted with the app's theme colors: the
 * accent color for the background and the text color for the title and description. Back presses
 * and outside touches are both disabled, so only an explicit dismiss call closes it.
 */
package app.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import app.base.AppComponentImpl
import app.base.ThemeColors
import app.downloads.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppTextView

class StoragePermissionDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog)
{
    lateinit var theme : ThemeColors

    init {
        // The cast requires the application context to be App, whose component supplies the theme
        // colors.
        theme = ((context.applicationContext as App).component as AppComponentImpl).themeColors

        setContentView(R.layout.dialog_storage_permission)

        setCancelable(false)

        setCanceledOnTouchOutside(false)

        findViewById<LinearLayout>(ViewIds.background).setBackgroundColor(theme.accentColor)

        findViewById<AppTextView>(ViewIds.title).setTextColor(theme.textColor)

        findViewById<AppTextView>(ViewIds.des).setTextColor(theme.textColor)
    }

    /** The views of dialog_storage_permission are always there, so the lookup is typed non-null. */
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id)!!

}
