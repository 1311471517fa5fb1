/*
 * Clears the selection on the tabs directly next to the one just selected, so a selection does not
 * stay on a tab the user swipes away from.
 */
package app.downloads.ui

import androidx.viewpager.widget.ViewPager
import com.dalnera.saver.pro.R
import app.ui.download.DownloadsPagerAdapter
import app.downloads.ui.DownloadsPageFragment as DownloadsTabFragment

class DownloadsPageChangeListener(val fragment: DownloadsFragment): ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        // Bounds checks keep both neighbors inside the adapter. With three pages, selecting 0
        // clears only page 1, and selecting 1 clears pages 0 and 2. Tabs two or more away are not
        // touched.
        if (position > 0) {
            val adapter = fragment.requireView().findViewById<ViewPager>(R.id.viewPager).adapter as DownloadsPagerAdapter
            val currentFragment = adapter.currentFragments[position - 1] as DownloadsTabFragment
            currentFragment.clearSelection()
        }
        if (position < (fragment.requireView().findViewById<ViewPager>(R.id.viewPager).adapter!!.count - 1)) {
            val adapter = fragment.requireView().findViewById<ViewPager>(R.id.viewPager).adapter as DownloadsPagerAdapter
            val currentFragment = adapter.currentFragments[position + 1] as DownloadsTabFragment
            currentFragment.clearSelection()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(position: Int) {
    }
}
