/*
 * A drop-down popup menu whose content is a vertical column of text rows styled from the app
 * theme. The constructor sets up the window once. Each addMenuItem call appends one fixed-size row
 * and returns it so the caller can attach click handling, and rows appear in the order they were
 * added.
 */
package app.ui.pager

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.base.FontWeight
import app.base.ThemeColors
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppTextView

class MenuPopup(private val context: Context): PopupWindow(context) {

    private val container: LinearLayout
    private val theme: ThemeColors
    private var divider: View? = null
    /** The view the popup drops down from; its callers set it, then pass it to showAsDropDown. */
    @JvmField var anchorView: View? = null

    init {
        container = LinearLayout(context)
        theme = (context.applicationContext as App).component.getThemeColors()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isClippingEnabled = true
        // The background follows the theme: popup_dark when darkTheme is set, popup_light
        // otherwise.
        setBackgroundDrawable(
            ContextCompat.getDrawable(context,
                if (theme.darkTheme) R.drawable.popup_dark else R.drawable.popup_light
        ))
        // overlapAnchor exists only from API 23 and popup elevation only from API 21, so each is
        // set behind its own version check; older devices simply skip these settings.
        if (Build.VERSION.SDK_INT >= 23) {
            overlapAnchor = true
        }
        if (Build.VERSION.SDK_INT >= 21) {
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            )
        }

        container.orientation = LinearLayout.VERTICAL
        contentView = container
    }

    fun addMenuItem(text: String): AppTextView {
        val textView = AppTextView(context)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(theme.textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        textView.setFontStyle(FontWeight.BOLD)

        // Each row is 180dp by 50dp, so the wrap-content popup is 180dp wide and 50dp tall per
        // row, plus any padding of the background; three rows give 150dp.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, context.resources.displayMetrics).toInt()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics).toInt()
        textView.layoutParams = ViewGroup.LayoutParams(width, height)

        // The platform's selectableItemBackground gives the row the theme's touch feedback. The
        // drawable is read before recycle() frees the TypedArray.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val ta = context.obtainStyledAttributes(attrs)
        textView.background = ta.getDrawable(0)
        ta.recycle()

        container.addView(textView)

        return textView
    }
}
