/*
 * Opens WizardFragment at the clicked tab's index from the how-to screen. Indices 0 to 4 are
 * accepted, and target must be a HowToFragment.
 */
package unnamed

import android.view.View
import app.saver.share.HowToFragment
import app.saver.share.WizardFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class TabClickListener(private val tab: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tab) {
            0, 1, 2, 3, 4 -> (((target as HowToFragment).activity) as MainActivity).showFragment(WizardFragment.newInstance(tab))
            else -> throw NullPointerException()
        }
    }
}
