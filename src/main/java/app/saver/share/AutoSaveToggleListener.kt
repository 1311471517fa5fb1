/*
 * Saves the auto-save switch state under "autoSave" and starts or stops the given service to
 * match. On API 23 and up the battery-optimisation layout is shown while on and hidden while off.
 * Turning it on also asks MainActivity for a full ad.
 */
package app.saver.share

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.downloads.ViewIds
import com.dalnera.saver.pro.ui.activity.MainActivity

class AutoSaveToggleListener(
    private val owner: HomeFragment,
    private val serviceIntent: Intent,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val settings = owner.settings
        settings.prefs.edit().putBoolean("autoSave", isChecked).apply()
        if (isChecked) {

            owner.activity!!.startService(serviceIntent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // requireView throws IllegalStateException if the owner's view is gone.
                val batteryLayout = owner.requireView().findViewById<LinearLayout>(ViewIds.ignoreBatteryOptimizeLayout)
                batteryLayout.visibility = View.VISIBLE

            }
            (owner.activity!! as MainActivity).loadFullAd()
        } else {
            owner.activity!!.stopService(serviceIntent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val batteryLayout = owner.requireView().findViewById<LinearLayout>(ViewIds.ignoreBatteryOptimizeLayout)
                batteryLayout.visibility = View.GONE
            }
        }
    }
}
