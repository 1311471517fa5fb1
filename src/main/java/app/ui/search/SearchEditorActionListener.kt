/*
 * Hides the soft keyboard on any editor action from the search box, then returns false so the
 * action is not consumed.
 */
package app.ui.search

import android.view.KeyEvent
import android.widget.TextView
import app.ui.nav.BaseActivity

class SearchEditorActionListener constructor(private val activity: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, id: Int, event: KeyEvent?): Boolean {

        (activity.activity!! as BaseActivity).hideKeyboard()
        return false
    }

}
