/*
 * Runs a help screen with five tabs, whose clicks all go through TabClickListener with indexes 0
 * to 4. From onStart to onStop it hides the activity's bottom navigation and resets the status
 * bar, and onStop restores both. onCreate fills db, settings and theme from the application
 * component before the view is set up. onViewCreated reads settings to decide whether three of the
 * tabs are shown.
 */
package app.saver.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.base.AppComponentImpl
import unnamed.TabClickListener

class HowToFragment : AbstractSaveFragment() {

    companion object {
        /**
         * New instance fragment
         */
        fun newInstance(): HowToFragment {
            return HowToFragment()
        }
    }

    override fun isSelectionMode() = false

    /**
     * On Start: hides the bottom navigation
     */
    override fun onStart() {
        super.onStart()
        // Start and stop mirror each other, so the bottom navigation comes back whenever this
        // screen stops being visible.
        resetStatusBar()
        activity!!.findViewById<AHBottomNavigation>(R.id.bottomNavigation).visibility = View.GONE
    }

    /**
     * On Stop: shows the bottom navigation again
     */
    override fun onStop() {
        super.onStop()
        updateStatusBar()
        activity!!.findViewById<AHBottomNavigation>(R.id.bottomNavigation).visibility = View.VISIBLE
    }

    /**
     * On create view
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_how_to, container, false)
    }

    /**
     * On create
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is reached through the activity's application context, which gives the
        // same App object as in the home screen.
        val component = (activity!!.applicationContext as App).component as AppComponentImpl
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
        // Each index tells the shared listener which tab was clicked, so the numbers must match
        // the cases that listener handles.
        requireView().findViewById<LinearLayout>(R.id.posts).setOnClickListener(TabClickListener(0, this))
        requireView().findViewById<LinearLayout>(R.id.profile).setOnClickListener(TabClickListener(1, this))
        requireView().findViewById<LinearLayout>(R.id.story).setOnClickListener(TabClickListener(2, this))
        requireView().findViewById<LinearLayout>(R.id.highlight).setOnClickListener(TabClickListener(3, this))
        requireView().findViewById<LinearLayout>(R.id.igtv).setOnClickListener(TabClickListener(4, this))

        // Users who are not logged in see only the posts and igtv tabs. The hidden rows keep their
        // listeners, but gone views get no clicks.
        if (!settings.isLoggedIn()) {
            requireView().findViewById<LinearLayout>(R.id.profile).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.story).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.highlight).visibility = View.GONE
        }
    }

}
