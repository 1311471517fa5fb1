/*
 * Pages through a list of carousel media, starting at a chosen index, with overlay controls on
 * top. newInstance packs the list, the start index and the MediaType code into arguments. onCreate
 * takes the database, settings and theme from the application component and unpacks the arguments.
 * onViewCreated then builds the pager on childFragmentManager, so the page fragments have this
 * fragment as their parentFragment and can call hideControls and showControls on it. While it is
 * resumed the bottom navigation bar is hidden and the status bar is reset, and onPause updates the
 * status bar again.
 */
package app.share.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.downloads.ViewIds
import app.api.model.CarouselMedia
import app.base.AppComponentImpl
import app.downloads.model.MediaType
import app.saver.share.AbstractSaveFragment
import app.ui.download.CarouselPagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import kotlinx.android.synthetic.main.fragment_preview_details.*

class PreviewDetailsFragment : AbstractSaveFragment() {

    // Filled once in onCreate, and this same list is handed to the pager adapter and returned by
    // getMedia.
    val media = ArrayList<CarouselMedia>()
    // Only the starting page; later swipes change previewViewPager.currentItem, not this field.
    var position = 0
    // Holds MediaType.code as an Int, not the enum, because the bundle stores only the code.
    var type = 0

    override fun onResume() {
        super.onResume()
        resetStatusBar()
        // The bottom bar is looked up on the host activity by id on every resume, since this
        // fragment does not own it.
        activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation).visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        updateStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the application is App and its component is AppComponentImpl, and the casts
        // throw otherwise.
        val appComponent = activity!!.applicationContext.let { app -> (app as App).component as AppComponentImpl }
        db = appComponent.databaseProvider.get()
        settings = appComponent.preferencesProvider.get()
        theme = appComponent.themeColors

        arguments?.let {
            // A missing "media" entry gives null, and adding null to the list throws.
            media.addAll(it.getParcelableArrayList<CarouselMedia>("media"))
            // getInt returns 0 for a missing key, so without arguments the pager opens on the
            // first page.
            position = it.getInt("position")
            type = it.getInt("type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        previewViewPager.adapter = CarouselPagerAdapter(childFragmentManager, media)
        // Set after the adapter is attached so the index has pages to refer to, and ViewPager
        // clamps it into range.
        previewViewPager.currentItem = position
        previewViewPager.addOnPageChangeListener(PagerChangeListener(this))
        instaIndicatorView.setupWithViewPager(previewViewPager)

        // ViewPager clamps the target, so with 3 pages, pressing right on index 2 asks for 3 and
        // stays on 2. Pressing left on index 0 likewise stays on 0.
        right.setOnClickListener { previewViewPager.currentItem = previewViewPager.currentItem + 1 }
        left.setOnClickListener { previewViewPager.currentItem = previewViewPager.currentItem - 1 }
        // Saves the page being shown.
        fabSave.setOnClickListener(unnamed.PreviewPagerClickListener(2, this))
        share.setOnClickListener(DeleteClickListener(this))
        repost.setOnClickListener(RepostButtonListener(this))
    }

    override fun isSelectionMode(): Boolean = false

    // fades the overlay controls out and makes them unclickable
    fun hideControls() {
        // A view faded to alpha 0 still takes taps, which is why each button is also made
        // unclickable. The left and right arrows are left as they are.
        instaIndicatorView.animate().alpha(0f).start()
        fabSave.animate().alpha(0f).start()
        fabSave.isClickable = false
        share.animate().alpha(0f).start()
        share.isClickable = false
        repost.animate().alpha(0f).start()
        repost.isClickable = false
    }

    // fades the overlay controls back in and makes them clickable
    fun showControls() {
        // Undoes hideControls step for step, so the two must change together whenever a control is
        // added.
        instaIndicatorView.animate().alpha(1f).start()
        fabSave.animate().alpha(1f).start()
        fabSave.isClickable = true
        share.animate().alpha(1f).start()
        share.isClickable = true
        repost.animate().alpha(1f).start()
        repost.isClickable = true
    }

    companion object {
        fun newInstance(media: ArrayList<CarouselMedia>, position: Int, type: MediaType): PreviewDetailsFragment {
            val fragment = PreviewDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("media", media)
            bundle.putInt("position", position)
            // Only the code is stored, so getType later returns this Int rather than a MediaType.
            bundle.putInt("type", type.code)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getMedia(fragment: PreviewDetailsFragment): ArrayList<CarouselMedia> {
            return fragment.media
        }

        @JvmStatic
        fun getType(fragment: PreviewDetailsFragment): Int {
            return fragment.type
        }
    }

}
