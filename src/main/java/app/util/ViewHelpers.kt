package app.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import app.saver.share.AbstractSaveFragment

/**
 * The app's view helpers: a view painted in the fragment's theme colours, fades, and the share
 * chooser.
 */
object ViewHelpers {

    /**
     * A view in the theme: text in the text colour (it reads on the background and on cards), icons
     * in the accent colour, other views on the primary colour.
     */
    @JvmStatic
    fun applyTheme(fragment: AbstractSaveFragment, view: View) {
        // Order matters. Button and EditText are TextViews, so they get the text colour, not a
        // background.
        when (view) {
            is TextView -> view.setTextColor(fragment.theme.textColor)
            is ImageView -> view.setColorFilter(fragment.theme.accentColor)
            else -> view.setBackgroundColor(fragment.theme.primaryColor)
        }
    }

    /**
     * Uses the animator's default duration and starts at once. A newer alpha animation on the same
     * view replaces this one.
     */
    @JvmStatic
    fun fadeTo(view: View, alpha: Float) {
        view.animate().alpha(alpha).start()
    }

    /** The caller sets the duration and starts it. */
    @JvmStatic
    fun animate(view: View, alpha: Float, scaleX: Float, scaleY: Float): ViewPropertyAnimator =
        view.animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY)

    /**
     * The title string is resolved from titleContext, while the chooser is started from context.
     * The two may differ.
     */
    @JvmStatic
    fun startChooser(titleContext: Context, titleRes: Int, intent: Intent, context: Context) {
        context.startActivity(Intent.createChooser(intent, titleContext.getString(titleRes)))
    }
}
