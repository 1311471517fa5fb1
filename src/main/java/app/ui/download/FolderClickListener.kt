/*
 * On tap, resets the search result at the holder's current position, then asks MainActivity to
 * show SearchPostFragment for that result's hashtag name.
 */
package app.ui.download

import android.view.View
import app.ui.search.SearchPostFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class FolderClickListener(val holder: SearchAdapter.UserViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.users[holder.adapterPosition].reset()
        val activity = holder.adapter.fragment.activity as MainActivity
        activity.showFragment(SearchPostFragment.newInstance(holder.adapter.users[holder.adapterPosition].hashtag!!.name))
    }
}
