/*
 * Reacts to bottom navigation taps. Tab 2 calls loadFullAd, and any other tab notifies the current
 * AbstractSaveFragment through onTabChange; the activity then switches to the tab.
 */
package app.ui.nav

import app.saver.share.AbstractSaveFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.dalnera.saver.pro.ui.activity.MainActivity

class TabSelectListener(val activity: MainActivity) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (position == 2)
            activity.loadFullAd()
        else {
            val fragment = activity.getCurrentFragment() as AbstractSaveFragment
            fragment.onTabChange()
        }
        activity.switchTab(position)
        return true
    }
}
