/*
 * A bottom sheet that inflates the delete-confirmation layout, tints its background with the
 * theme's accent colour and both titles with the theme's text colour, and can be cancelled by the
 * back key or an outside touch.
 */
package app.ui.dialog

import android.content.Context
import android.widget.LinearLayout
import app.base.ThemeColors
import app.downloads.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppTextView

class ConfirmDeleteDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Theme colours come from the application object, so the app's Application class must be App.
     */
    private val theme: ThemeColors = (context.applicationContext as App).component.getThemeColors()

    init {
        setContentView(R.layout.dialog_confirm_delete)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        (findViewById<LinearLayout>(ViewIds.background))!!.setBackgroundColor(theme.accentColor)

        (findViewById<AppTextView>(ViewIds.title))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.deleteTitle))!!.setTextColor(theme.textColor)
    }
}
