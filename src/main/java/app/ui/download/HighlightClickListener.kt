/*
 * Opens the preview detail screen for a tapped cell of the highlight row. When the data carries a
 * non-empty tvChannel, slot 0 opens its items as TV, and every other slot maps to the tray entry
 * one index lower.
 */
package app.ui.download

import android.view.View
import app.downloads.model.MediaType
import app.share.preview.PreviewDetailsFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class HighlightClickListener(val holder: PreviewHighlightAdapter.HighlightViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition == 0) {
            if (holder.owner.data.data.tvChannel != null && holder.owner.data.data.tvChannel!!.items.size > 0) {
                val activity = holder.owner.fragment.activity as MainActivity
                activity.showFragment(PreviewDetailsFragment.newInstance(holder.owner.data.data.tvChannel!!.items, 0, MediaType.TV))
                return
            }
        }
        var position = holder.adapterPosition
        // when stories exist they take the first slot, so highlights are shifted by one
        if (holder.owner.data.data.tvChannel != null && holder.owner.data.data.tvChannel!!.items.size > 0)
            // With a TV channel present, position 3 opens tray[2]; without one, position 3 opens
            // tray[3].
            position --
        val activity = holder.owner.fragment.activity as MainActivity
        activity.showFragment(PreviewDetailsFragment.newInstance(holder.owner.data.data.tray[position].items, 0, MediaType.HIGHLIGHT_IMAGE))
    }
}
