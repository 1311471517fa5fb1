/*
 * A bottom sheet of language choices that shows itself as soon as it is constructed, plus a static
 * helper that stores a chosen locale and rebuilds the activity. Each language row is tinted with
 * the theme text colour and gets a LanguageClickListener that carries a numeric code and this
 * dialog: the rows en through hi get 1 to 9, and zh gets 0. The dialog keeps its activity and
 * preferences so that changeLanguage can reach them through the holder it is passed.
 */
package app.ui.dialog

import android.app.Activity
import android.widget.LinearLayout
import app.base.Preferences
import app.base.ThemeColors
import app.downloads.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppTextView
import unnamed.LanguageClickListener

class LanguageDialog(private val activity: Activity) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    private var theme: ThemeColors
    private var settings: Preferences

    init {
        val component = (activity.applicationContext as App).component
        settings = component.getPreferences()
        theme = component.getThemeColors()
        // The content view must be set before the findViewById calls below; each !! lookup throws
        // if the layout lacks that id.
        setContentView(R.layout.dialog_set_language)

        findViewById<LinearLayout>(ViewIds.back)!!.setBackgroundColor(theme.accentColor)

        (findViewById<AppTextView>(ViewIds.title))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.en))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.en))!!.setOnClickListener(LanguageClickListener(1, this))
        (findViewById<AppTextView>(ViewIds.es))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.es))!!.setOnClickListener(LanguageClickListener(2, this))
        (findViewById<AppTextView>(ViewIds.gr))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.gr))!!.setOnClickListener(LanguageClickListener(3, this))
        (findViewById<AppTextView>(ViewIds.fr))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.fr))!!.setOnClickListener(LanguageClickListener(4, this))
        (findViewById<AppTextView>(ViewIds.it))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.it))!!.setOnClickListener(LanguageClickListener(5, this))
        (findViewById<AppTextView>(ViewIds.pt))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.pt))!!.setOnClickListener(LanguageClickListener(6, this))
        (findViewById<AppTextView>(ViewIds.fa))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.fa))!!.setOnClickListener(LanguageClickListener(7, this))
        (findViewById<AppTextView>(ViewIds.ar))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.ar))!!.setOnClickListener(LanguageClickListener(8, this))
        (findViewById<AppTextView>(ViewIds.hi))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.hi))!!.setOnClickListener(LanguageClickListener(9, this))
        (findViewById<AppTextView>(ViewIds.zh))!!.setTextColor(theme.textColor)
        (findViewById<AppTextView>(ViewIds.zh))!!.setOnClickListener(LanguageClickListener(0, this))

        // Because show() runs in init, creating the dialog is enough to display it.
        show()
    }

    companion object {

        @JvmStatic
        fun changeLanguage(holder: LanguageDialog, locale: String) {
            holder.settings.prefs.edit().putString("locale", locale).apply()
            App.applyLocale(holder.activity)
            holder.activity.recreate()
        }
    }
}
