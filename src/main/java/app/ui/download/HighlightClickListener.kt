package app.ui.download

import android.view.View
import app.downloads.model.MediaType
import app.share.preview.PreviewDetailsFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class HighlightClickListener(val holder: OwnerFragment.HighlightViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Slot 0 opens the stories when the list has any. Otherwise it falls through to the
        // highlights.
        if (holder.c() == 0) {
            if (holder.owner.data.content.stories != null && holder.owner.data.content.stories!!.items.size > 0) {
                val activity = holder.owner.fragment.e() as MainActivity
                activity.showFragment(PreviewDetailsFragment.newInstance(holder.owner.data.content.stories!!.items, 0, MediaType.TV))
                return
            }
        }
        var position = holder.c()
        // when stories exist they take the first slot, so highlights are shifted by one
        if (holder.owner.data.content.stories != null && holder.owner.data.content.stories!!.items.size > 0)
            // Without this shift, highlight N would open highlight N+1 whenever stories exist.
            position --
        val activity = holder.owner.fragment.e() as MainActivity
        activity.showFragment(PreviewDetailsFragment.newInstance(holder.owner.data.content.highlights[position].path, 0, MediaType.HIGHLIGHT_IMAGE))
    }
}
