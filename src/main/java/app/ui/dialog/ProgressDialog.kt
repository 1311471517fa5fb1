/*
 * A plain dialog that inflates the progress layout and, when constructed, colors its background,
 * title and progress indicator from the app's theme.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.base.AppComponentImpl
import kotlinx.android.synthetic.main.dialog_progress.*

class ProgressDialog(context: Context) : Dialog(context) {

    private val theme = ((context.applicationContext as App).component as AppComponentImpl).themeColors

    init {
        // Sets the content first so the synthetic `background`, `title` and `progress` lookups can
        // find their views.
        setContentView(R.layout.dialog_progress)
        background.setBackgroundColor(theme.accentColor)
        title.setTextColor(theme.textColor)
        progress.setProgressColor(theme.textColor)
    }
}
