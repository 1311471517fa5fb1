/*
 * A SwitchCompat that takes its font and colours from the app. Both constructors pass the
 * appcompat switch style as the default and then run initAttributes. That method reads the shared
 * ThemeColors from the application component, chooses a bold or regular asset font from the view's
 * attributes, and tints the thumb and track by checked state. setFontStyle later swaps the font by
 * the same bold-or-regular rule.
 */
package com.dalnera.saver.pro.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import app.downloads.AppTextViewStyleable
import app.base.AppComponentImpl
import app.base.FontWeight
import app.base.ThemeColors
import androidx.appcompat.R
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dalnera.saver.pro.app.App

class AppSwitch : SwitchCompat {
    constructor(context: Context) : super(context, null, R.attr.switchStyle) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.switchStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, set: AttributeSet?) {
        // Assigned before the tint step, which reads theme.primaryColor. The cast fails if the
        // application context is not App with an AppComponentImpl component.
        theme = ((context.applicationContext as App).component as AppComponentImpl).themeColors
        val attrs = context.obtainStyledAttributes(set, AppTextViewStyleable.AppTextView)
        // Index 0 is the first attribute of the AppTextView styleable. Only a value equal to the
        // bold code picks the bold font; a missing or other value falls to regular.
        typeface = when (attrs.getString(0)) {
            FontWeight.BOLD.code ->
                Typeface.createFromAsset(context.assets, "fonts/bold.ttf")

            else ->
                Typeface.createFromAsset(context.assets, "fonts/regular.ttf")
        }
        attrs.recycle()

        // Each colour array lines up with the states array below: index 0 is unchecked and index 1
        // is checked.
        val thumbColors = intArrayOf(Color.parseColor("#aa8395a7"), theme.primaryColor)
        val trackColors = intArrayOf(Color.parseColor("#308395a7"), Color.parseColor("#808395a7"))

        // Tint thumb and track by checked state; the checked thumb uses the theme colour
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        DrawableCompat.setTintList(DrawableCompat.wrap(thumbDrawable), ColorStateList(states, thumbColors))
        DrawableCompat.setTintList(DrawableCompat.wrap(trackDrawable), ColorStateList(states, trackColors))
    }

    /**
     * Null, or any weight whose code differs from BOLD, gives the regular font. Each call loads
     * the typeface from assets again.
     */
    fun setFontStyle(style: FontWeight?) {
        typeface = when {
            style != null && style.code == FontWeight.BOLD.code -> {
                Typeface.createFromAsset(context.assets, "fonts/bold.ttf")
            }
            else -> {
                Typeface.createFromAsset(context.assets, "fonts/regular.ttf")
            }
        }
    }

    /**
     * Set during construction by initAttributes, so it is ready before any caller can read it.
     */
    lateinit var theme: ThemeColors
}
