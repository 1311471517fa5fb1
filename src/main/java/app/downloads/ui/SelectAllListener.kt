/*
 * Toggles selection for the visible downloads tab. When every item is already selected, it clears
 * the selection. Otherwise it starts hiding the repost icon and sets the hidden flag on each entry
 * of the tab's list adapter.
 */
package app.downloads.ui

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.ViewHelpers
import com.dalnera.saver.pro.R
import app.ui.download.DownloadAdapter as DownloadsAdapter
import app.ui.download.DownloadsPagerAdapter
import app.downloads.ui.DownloadsPageFragment as DownloadsTabFragment

class SelectAllListener(val fragment: DownloadsFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = fragment.requireView().findViewById<ViewPager>(R.id.viewPager).adapter as DownloadsPagerAdapter
        val currentFragment = adapter.currentFragments[fragment.requireView().findViewById<ViewPager>(R.id.viewPager)
            .currentItem] as DownloadsTabFragment
        val selected = currentFragment.selectedItems
        // Only counts are compared. With an empty tab both sizes are 0, so the click takes the
        // clear branch.
        if (selected.size == currentFragment.items.size) {
            currentFragment.clearSelection()
        } else {
            // The 200 ms delay matches the 200 ms animation on icRepost started next, so
            // HideRepostRunnable runs as that animation ends.
            Handler().postDelayed(HideRepostRunnable(this), 200)
            ViewHelpers.animate(fragment.requireView().findViewById<ImageView>(R.id.icRepost), 0f, 0f, 0f)
                .setDuration(200).start()
            if (currentFragment.view?.findViewById<RecyclerView>(R.id.rvItems) != null) {
                val recyclerView = currentFragment.requireView().findViewById<RecyclerView>(R.id.rvItems)
                val downloadsAdapter = recyclerView.adapter!! as DownloadsAdapter
                for (i in 0 until downloadsAdapter.medias.size) {
                    downloadsAdapter.medias[i].hidden = true
                }

                // A full notifyDataSetChanged rebinds every row after all the flags change.
                downloadsAdapter.notifyDataSetChanged()

            }
        }
    }
}
