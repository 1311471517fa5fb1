/*
 * Handles a tap on a download card. In selection mode it toggles the item by its hidden flag;
 * otherwise it opens DetailFragment on the whole media list at the tapped position.
 */
package app.ui.download

import android.view.View
import app.downloads.ui.DetailFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class DownloadClickListener(val holder: DownloadAdapter.DownloadViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = holder.adapter
        if (adapter.selectionMode) {
            if (adapter.medias[holder.adapterPosition].hidden)
                holder.deselectItem(holder.adapterPosition)
            else
                holder.selectItem(holder.adapterPosition)
        } else {
            val activity = adapter.fragment.activity as MainActivity
            activity.showFragment(DetailFragment.newInstance(holder.adapter.medias, holder.adapterPosition))
        }
    }
}
