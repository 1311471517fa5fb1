/*
 * Handles clicks on story preview items: action chooses the behaviour, and target must be a
 * StoryViewHolder. Action 0 opens PreviewDetailsFragment over the adapter's items at the holder's
 * position, as story images. Action 1 casts that same item to CarouselMedia and hands it to the
 * fragment's saveStory.
 */
package unnamed

import android.view.View
import app.api.model.CarouselMedia
import app.downloads.model.MediaType
import app.ui.download.StoryPreviewAdapter
import app.share.preview.PreviewDetailsFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class ItemClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (((target as StoryPreviewAdapter.StoryViewHolder).adapter.fragment.activity) as MainActivity).showFragment(
                        PreviewDetailsFragment.newInstance((target as StoryPreviewAdapter.StoryViewHolder).adapter.items, (target as StoryPreviewAdapter.StoryViewHolder).adapterPosition, MediaType.STORY_IMAGE)
                )
            }

            1 -> {
                (target as StoryPreviewAdapter.StoryViewHolder).adapter.fragment.saveStory((target as StoryPreviewAdapter.StoryViewHolder).adapter.items[(target as StoryPreviewAdapter.StoryViewHolder).adapterPosition] as CarouselMedia)
            }

            else -> throw NullPointerException()
        }
    }
}
