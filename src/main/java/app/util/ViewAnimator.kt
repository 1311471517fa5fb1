package app.util

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import app.saver.share.AbstractSaveFragment

/**
 * The app's view helpers, called under several names: dp to px, a view painted in the fragment's
 * theme colours, fades, the share chooser, and a StringBuilder started with a text.
 */
object ViewAnimator {

    /** The value in the given unit (1 = dp) as pixels; the message is unused. */
    @JvmStatic
    fun a(context: Context, message: String, unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, context.resources.displayMetrics)

    @JvmStatic
    fun toPixels(context: Context, message: String, unit: Int, value: Float) = a(context, message, unit, value)

    @JvmStatic
    fun dpToPx(context: Context, message: String, unit: Int, value: Float) = a(context, message, unit, value)

    @JvmStatic
    fun applyDimension(context: Context, message: String, unit: Int, value: Float) = a(context, message, unit, value)

    @JvmStatic
    fun dimension(context: Context, message: String, unit: Int, value: Float) = a(context, message, unit, value)

    /**
     * A view in the theme: text in the text colour (it reads on the background and on cards), icons
     * in the accent colour, other views on the primary colour.
     */
    @JvmStatic
    fun a(fragment: AbstractSaveFragment, view: View) {
        when (view) {
            is TextView -> view.setTextColor(fragment.theme.textColor)
            is ImageView -> view.setColorFilter(fragment.theme.accentColor)
            else -> view.setBackgroundColor(fragment.theme.primaryColor)
        }
    }

    @JvmStatic
    fun animate(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun applyTheme(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun tintText(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun tintImage(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun tintBackground(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun animateThemeColor(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun animateBackgroundThemeColor(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun applyTextColor(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun fadeIn(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun fadeInAndOut(fragment: AbstractSaveFragment, view: View) = a(fragment, view)

    @JvmStatic
    fun fadeTo(view: View, alpha: Float) {
        view.animate().alpha(alpha).start()
    }

    @JvmStatic
    fun fadeOut(view: View, alpha: Float) = fadeTo(view, alpha)

    /** The caller sets the duration and starts it. */
    @JvmStatic
    fun animate(view: View, alpha: Float, scaleX: Float, scaleY: Float): ViewPropertyAnimator =
        view.animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY)

    @JvmStatic
    fun animateView(view: View, alpha: Float, scaleX: Float, scaleY: Float) = animate(view, alpha, scaleX, scaleY)

    @JvmStatic
    fun a(titleContext: Context, titleRes: Int, intent: Intent, context: Context) {
        context.startActivity(Intent.createChooser(intent, titleContext.getString(titleRes)))
    }

    @JvmStatic
    fun startShareChooser(titleContext: Context, titleRes: Int, intent: Intent, context: Context) = a(titleContext, titleRes, intent, context)

    @JvmStatic
    fun startChooser(titleContext: Context, titleRes: Int, intent: Intent, context: Context) = a(titleContext, titleRes, intent, context)

    @JvmStatic
    fun newBuilder(text: String) = StringBuilder(text)

    @JvmStatic
    fun builderOf(text: String) = StringBuilder(text)
}
