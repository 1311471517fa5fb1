/*
 * Builds the settings screen from stored settings and wires each row to a listener. Every switch
 * gets its checked state before its listener is attached. Shared listener classes are told apart
 * by an index argument. The save-to-gallery switch mirrors whether a ".nomedia" file exists in the
 * saving folder. After wiring, theme colours are applied to titles, cards, switch labels and rows.
 * createSaveDirectory makes the saving folder when it is missing.
 */
package app.saver.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.downloads.ViewIds
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppSwitch
import com.dalnera.saver.pro.ui.component.AppTextView
import app.util.ViewHelpers
import kotlinx.android.synthetic.main.fragment_settings.*
import unnamed.SettingsCheckedListener
import unnamed.ShareRateClickListener
import java.io.File

class SettingsFragment : AbstractSaveFragment() {
    override fun isSelectionMode(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBasicComponent((activity!!.applicationContext as App).component)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lang, rate and shareApp rows share ShareRateClickListener, told apart by the indices
        // 0, 1 and 2. The two switches using SettingsCheckedListener are told apart the same way.
        requireView().findViewById<AppTextView>(ViewIds.lang).setOnClickListener(ShareRateClickListener(0, this))

        // The state is set before the listener is attached, so restoring it cannot fire the
        // listener.
        requireView().findViewById<AppSwitch>(ViewIds.darkTheme).isChecked = settings.prefs.getBoolean("isDarkTheme", false)
        requireView().findViewById<AppSwitch>(ViewIds.darkTheme).setOnCheckedChangeListener(SettingsCheckedListener(0, this))

        val savingPathText = requireView().findViewById<AppTextView>(ViewIds.saving_path)
        // The whole parent row, not just the text, opens the path dialog, and the text shows the
        // path at creation time.
        savingPathText.text = settings.savingPath
        (savingPathText.parent as View).setOnClickListener(SavePathDialogClickListener(this))
        // a ".nomedia" marker keeps saved files out of the gallery
        val file = File(settings.savingPath + ".nomedia")
        // The marker path is built by plain concatenation, so savingPath() must end with a
        // separator. For example, "Saved/" gives "Saved/.nomedia". The switch reads on exactly
        // when that file is absent; the toggle listener builds it again from the current path.
        requireView().findViewById<AppSwitch>(ViewIds.saveToGallery).isChecked = !file.exists()
        // The listener receives the File built above, fixed to the saving path as it was when the
        // view was created.
        requireView().findViewById<AppSwitch>(ViewIds.saveToGallery).setOnCheckedChangeListener(
            CacheToggleListener(this, file)
        )


        requireView().findViewById<AppSwitch>(ViewIds.vibrate).isChecked = settings.isVibrateEnabled()
        requireView().findViewById<AppSwitch>(ViewIds.vibrate).setOnCheckedChangeListener(SettingsCheckedListener(1, this))

        requireView().findViewById<AppSwitch>(ViewIds.autoPlayVideo).isChecked = settings.isAutoPlayVideo()
        requireView().findViewById<AppSwitch>(ViewIds.autoPlayVideo).setOnCheckedChangeListener(SettingsCheckedListener(2, this))

        requireView().findViewById<AppTextView>(ViewIds.rate).setOnClickListener(ShareRateClickListener(1, this))
        requireView().findViewById<AppTextView>(ViewIds.shareApp).setOnClickListener(ShareRateClickListener(2, this))

        ViewHelpers.applyTheme(this, titleText)
        ViewHelpers.applyTheme(this, background)
        ViewHelpers.applyTheme(this, toolbarSetting)
        // The cards take the card colour directly instead of going through ViewHelpers.applyTheme.
        cardView.setCardBackgroundColor(theme.cardBackgroundColor())
        cardView2.setCardBackgroundColor(theme.cardBackgroundColor())
        ViewHelpers.applyTheme(this, lang)

        // The switch labels are coloured with setTextColor rather than applyTheme.
        darkTheme.setTextColor(theme.textColor())
        saveToGallery.setTextColor(theme.textColor())
        ViewHelpers.applyTheme(this, saving_path_title)
        vibrate.setTextColor(theme.textColor())
        autoPlayVideo.setTextColor(theme.textColor())

        ViewHelpers.applyTheme(this, removeAds)
        ViewHelpers.applyTheme(this, rate)
        ViewHelpers.applyTheme(this, shareApp)
    }

    /**
     * mkdirs also creates any missing parent folders. Any exception is caught and printed, so
     * callers never see a failure. An existing folder is left as is.
     */
    fun createSaveDirectory() {
        try {
            val savingPath = settings.savingPath
            val savingPathDir = File(savingPath)
            if (!savingPathDir.exists()) {
                savingPathDir.mkdirs()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Takes no arguments because the screen reads all of its state from settings.
         */
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
