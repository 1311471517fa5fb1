/*
 * On a tile tap, takes the FeedItem at the holder's current adapter position and shows it through
 * MainActivity: in PreviewTvFragment when the adapter was built with fromSaved, otherwise in
 * PostPreviewFragment.
 */
package app.ui.download

import android.view.View
import app.api.model.FeedItem
import app.saver.share.PostPreviewFragment
import app.saver.share.PreviewTvFragment
import com.dalnera.saver.pro.ui.activity.MainActivity

class PostClickListener(val holder: PostAdapter.DownloadHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val post = holder.adapter.posts[holder.adapterPosition] as FeedItem
        if (holder.adapter.fromSaved) {
            (holder.adapter.fragment.activity!! as MainActivity).showFragment(PreviewTvFragment.newInstance(post))
        } else {
            (holder.adapter.fragment.activity!! as MainActivity).showFragment(PostPreviewFragment.newInstance(post))
        }
    }
}
