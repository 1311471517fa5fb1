/*
 * Runs the home screen, where the user pastes or types a link, turns automatic saving on or off,
 * and asks to be left out of battery optimization. onCreate takes the database, preferences and
 * theme colors from the application's component. onViewCreated reads those fields to choose
 * whether ads load, how the switches start and how views are colored, so onCreate must run before
 * it. readClipboardLink runs during view setup and again on every resume. When the clipboard holds
 * a matching link, it fills the link field and switches the button to its download state. Clicks
 * and toggles are passed to listener objects that are given this fragment.
 */
package app.saver.share

import android.animation.LayoutTransition
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.service.ClipboardMonitorService
import com.dalnera.saver.pro.ui.component.AppButton
import com.dalnera.saver.pro.ui.component.AppEditText
import com.dalnera.saver.pro.ui.component.AppSwitch
import com.dalnera.saver.pro.ui.component.AppTextView
import app.base.AppComponentImpl
import app.util.ViewHelpers
import unnamed.PasteLinkClickListener

class HomeFragment : AbstractSaveFragment() {

    companion object {
        /**
         * New instance fragment
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * On Resume
     */
    override fun onResume() {
        super.onResume()
        // Reading again on each resume picks up a link copied while the user was in another app.
        readClipboardLink()
    }

    /**
     * On create view
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * On create
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The db, settings and theme fields are not declared here. They are filled before any view
        // work because onViewCreated and readClipboardLink both read them.
        val component = (context!!.applicationContext as App).component as AppComponentImpl
        db = component.databaseProvider.get()
        settings = component.preferencesProvider.get()
        theme = component.getThemeColors()
    }

    /**
     * Setup view
     * @param view View
     * @param savedInstanceState Bundle?
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ads load only when settings report a logged-in user. Otherwise the ad view is removed
        // from the layout.
        if (settings.isLoggedIn()) {
            val adRequest = AdRequest.Builder().build()
            requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
        } else {
            requireView().findViewById<AdView>(R.id.adView).visibility = View.GONE
        }
        // The same service intent starts the service below and is also handed to the auto-save
        // toggle listener.
        val intent = Intent(activity, ClipboardMonitorService::class.java)

        // The switch shows the stored "autoSave" flag, which defaults to false. It is set before
        // its listener is attached, so this assignment does not reach AutoSaveToggleListener.
        requireView().findViewById<AppSwitch>(R.id.autoDownloadSwitch).isChecked = settings.prefs.getBoolean("autoSave", false)
        // While auto-save is on, the monitoring service is started on every view creation. The
        // battery row is shown only on API 23 and above, where isIgnoringBatteryOptimizations
        // exists.
        if (settings.prefs.getBoolean("autoSave", false)) {
            activity!!.startService(intent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<LinearLayout>(R.id.ignoreBatteryOptimizeLayout).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<AppSwitch>(R.id.autoDownloadSwitch).setOnCheckedChangeListener(AutoSaveToggleListener(this, intent))

        // Below API 23 the battery row is hidden whatever the auto-save state. From API 23 the
        // switch starts from the app's current exemption status.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requireView().findViewById<LinearLayout>(R.id.ignoreBatteryOptimizeLayout).visibility = View.GONE
        } else {
            // This empty intent hides the service intent of the same name within this block. It is
            // the one passed to the battery listener.
            val intent = Intent()
            val packageName = context!!.packageName
            val pm = context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
            requireView().findViewById<AppSwitch>(R.id.ignoreBatteryOptimizeSwitch).isChecked = pm.isIgnoringBatteryOptimizations(packageName)
            requireView().findViewById<AppSwitch>(R.id.ignoreBatteryOptimizeSwitch).setOnCheckedChangeListener(BatteryOptimizationListener(this, pm, packageName, intent))
        }

        // wrap gives a drawable that DrawableCompat can tint. Bounds are set by hand because
        // setCompoundDrawables uses the drawable's bounds as they are.
        val pasteIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.ic_paste)!!)
        pasteIcon.setBounds(0, 0, pasteIcon.intrinsicWidth, pasteIcon.intrinsicHeight)
        requireView().findViewById<AppButton>(R.id.get).text = getString(R.string.pastebtn)
        requireView().findViewById<AppButton>(R.id.get).setCompoundDrawables(pasteIcon, null, null, null)
        // The tint is applied after the drawable is attached to the button. It affects what is
        // shown because the button holds the wrapped drawable that is tinted.
        DrawableCompat.setTint(pasteIcon, theme.accentColor())

        // onResume also calls this after the first view setup, so on first display the field is
        // filled twice from the same clipboard text.
        readClipboardLink()

        requireView().findViewById<AppEditText>(R.id.editLink).addTextChangedListener(LinkInputWatcher(this))
        // One listener class serves three views, and the integer picks the action: 0 for the
        // paste/get button, 1 for the how-to text, 2 for the icon.
        requireView().findViewById<AppButton>(R.id.get).setOnClickListener(PasteLinkClickListener(0, this))
        requireView().findViewById<AppTextView>(R.id.howToUse).setOnClickListener(PasteLinkClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.icInsta).setOnClickListener(PasteLinkClickListener(2, this))

        val cardParent = requireView().findViewById<LinearLayout>(R.id.cardParent)
        // LayoutTransition animates only added and removed children unless CHANGING is enabled.
        // Enabling it also animates size changes inside the card parent.
        cardParent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        ViewHelpers.applyTheme(this, requireView().findViewById<AppTextView>(R.id.titleText))
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icInsta))
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icAccount))
        ViewHelpers.applyTheme(this, requireView().findViewById<CoordinatorLayout>(R.id.background))
        ViewHelpers.applyTheme(this, requireView().findViewById<Toolbar>(R.id.toolbar))

        requireView().findViewById<CardView>(R.id.cardView).setCardBackgroundColor(theme.accentColor())

        requireView().findViewById<AppSwitch>(R.id.autoDownloadSwitch).setTextColor(theme.textColor())
        requireView().findViewById<AppSwitch>(R.id.ignoreBatteryOptimizeSwitch).setTextColor(theme.textColor())

        requireView().findViewById<AppEditText>(R.id.editLink).setTextColor(theme.textColor())
        requireView().findViewById<AppEditText>(R.id.editLink).setHintTextColor(theme.hintColor())

        // The button background follows the theme: white on a dark theme, dark gray otherwise.
        requireView().findViewById<AppButton>(R.id.get).setBackgroundResource(if (theme.darkTheme) R.drawable.round_white else R.drawable.round_dark_gray)

        requireView().findViewById<AppButton>(R.id.get).setTextColor(theme.accentColor())

    }

    override fun isSelectionMode() = false

    /**
     * Attempt to read link from clipboard
     */
    fun readClipboardLink() {
        // Any exception, such as an empty clipboard where primaryClip is null, is caught and
        // printed. In that case the field and button stay as they were.
        try {
            val manager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val link = manager.primaryClip!!.getItemAt(0).text.toString().trim()
            // The text is trimmed and then accepted only if it contains the fixed domain
            // substring; any other clipboard text is ignored.
            if (link.contains("dalnera.com")) {
                if (requireView().findViewById<AppEditText>(R.id.editLink) != null) {
                    requireView().findViewById<AppEditText>(R.id.editLink).setText(link)
                    // This puts the cursor after the last character of the inserted link.
                    requireView().findViewById<AppEditText>(R.id.editLink).setSelection(requireView().findViewById<AppEditText>(R.id.editLink).text!!.length)
                    // Here the tint is applied before the icon is attached. The button's label and
                    // icon change to the get state, and nothing in this method changes them back.
                    val icon = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.ic_downloads)!!)
                    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    DrawableCompat.setTint(icon, theme.accentColor())
                    requireView().findViewById<AppButton>(R.id.get).text = getString(R.string.get)
                    requireView().findViewById<AppButton>(R.id.get).setCompoundDrawables(icon, null, null, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
