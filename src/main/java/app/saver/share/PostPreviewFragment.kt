/*
 * Shows one post in a full-screen pager, taking it either from a FeedItem in the arguments or by
 * fetching it by id. onCreate reads the "id" argument. onViewCreated then either subscribes to
 * api.getMediaByKey or reads the "post" parcelable and calls showPost directly. showPost builds a
 * single CarouselPagerAdapter and gives that same instance to the save, share and repost
 * listeners. The bottom navigation is hidden in onStart and shown again in onStop only when the
 * current fragment is HomeFragment or SearchPostFragment, and any pending fetch is disposed in
 * onDestroy.
 */
package app.saver.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.downloads.ViewIds
import app.api.Api
import app.api.model.CarouselMedia
import app.api.model.FeedItem
import app.base.Analytics
import app.share.preview.PreviewVideoFragment
import app.ui.download.CarouselPagerAdapter
import app.ui.search.SearchPostFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.gms.ads.AdRequest
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.activity.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.util.ViewHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_preview_post.*
import unnamed.PostsPagerClickListener

class PostPreviewFragment : AbstractSaveFragment() {
    lateinit var api: Api
    /**
     * Holds the by-id fetch. It stays null when the post came as a parcelable, which makes the
     * dispose call in onDestroy a no-op.
     */
    private var disposable: Disposable? = null
    /**
     * Set in onCreate from the "id" argument. A non-null value selects the network path in
     * onViewCreated.
     */
    private var postId : String? = null

    override fun isSelectionMode(): Boolean = false

    companion object {
        /**
         * Stores only the "post" key, so postId stays null and onViewCreated shows the parcelable
         * at once.
         */
        fun newInstance(post: FeedItem): PostPreviewFragment {
            val f = PostPreviewFragment()
            val b = Bundle()
            b.putParcelable("post", post)
            f.arguments = b
            return f
        }
        /**
         * Stores only the "id" key, so onViewCreated fetches the post instead of reading a
         * parcelable.
         */
        fun newInstanceById(id : String): PostPreviewFragment {
            val f = PostPreviewFragment()
            val b = Bundle()
            b.putString("id", id)
            f.arguments = b
            return f
        }

    }

    override fun onStart() {
        super.onStart()
        activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation).visibility =  View.GONE//hide bottom nav
    }

    override fun onStop() {
        super.onStop()
        // Any other current fragment leaves the bar hidden after this screen stops.
        if ((activity!! as MainActivity).getCurrentFragment() is HomeFragment || (activity!! as MainActivity).getCurrentFragment() is SearchPostFragment) {
            activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation).visibility =  View.VISIBLE//show bottom nav
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBasicComponent((activity!!.applicationContext as App).component)
        api = (activity!!.applicationContext as App).component.apiService()
        arguments?.let {
            postId = it.getString("id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_preview_post, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postId?.let {
            // The request runs on the io scheduler, and its result or error is delivered on the
            // main thread, where the consumers may touch views.
            disposable = api.getMediaByKey(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PostPreviewLoadConsumer<Any>(this), ErrorConsumer.instance)
        }?: kotlin.run {
            val item = arguments!!.getParcelable<FeedItem>("post")
            showPost(item)
        }

        icBack.setOnClickListener(PostsPagerClickListener(0, this))
        if (settings.isAdsEnabled()) {
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            adView.visibility = View.GONE
        }

        right.setOnClickListener(PostsPagerClickListener(1, this))
        left.setOnClickListener(PostsPagerClickListener(2, this))
        postsViewPager.addOnPageChangeListener(PageChangeListener(this))
        ViewHelpers.applyTheme(this, background)
        ViewHelpers.applyTheme(this, caption)

        postProgress.setProgressColor(theme.textColor())

        ViewHelpers.applyTheme(this, private_account_title)
        ViewHelpers.applyTheme(this, private_account_icon)
    }

    fun showPost(post: FeedItem) {
        Analytics.logPostSaved(context!!, false, "in_app")
        scroll_view.visibility = View.VISIBLE
        postProgress.visibility = View.GONE
        // A post with carousel items gets one page per item. Otherwise its own media is wrapped as
        // a single page, so both cases use the same adapter type.
        val adapter = if (post.carouselMedia.size > 0) {
            // The first candidate of the first item sizes the pager for every page, using integer
            // division. For example, a 1080x1350 candidate on a 720px-wide screen gives
            // 1350*720/1080 = 900px. Because these params are LinearLayout ones, the FrameLayout
            // must sit inside a LinearLayout.
            val parent = postsViewPager.parent as FrameLayout
            // scale the pager height to the screen width, keeping the media's aspect ratio
            val height = (post.carouselMedia[0].imageVersions.candidates[0].height * context!!.resources.displayMetrics.widthPixels) / post.carouselMedia[0].imageVersions.candidates[0].width
            parent.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            CarouselPagerAdapter(childFragmentManager, post.carouselMedia).also {
                postsViewPager.adapter = it
                // The indicator is wired only for carousels; the single-page branch hides it.
                indicatorView.setupWithViewPager(postsViewPager)
            }
        } else {
            indicatorView.visibility = View.GONE
            val parent = postsViewPager.parent as FrameLayout
            val height = (post.imageVersions.candidates[0].height * context!!.resources.displayMetrics.widthPixels) / post.imageVersions.candidates[0].width
            parent.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            // Only mediaType, the image and video versions and videoDuration are copied into the
            // one-page list.
            val add = ArrayList<CarouselMedia>()
            val carouselMedia = CarouselMedia()
            carouselMedia.mediaType = post.mediaType
            carouselMedia.imageVersions = post.imageVersions
            carouselMedia.videoVersions = post.videoVersions
            carouselMedia.videoDuration = post.videoDuration
            add.add(carouselMedia)
            CarouselPagerAdapter(childFragmentManager, add).also {
                postsViewPager.adapter = it
            }
        }
        // A post without a caption clears the text and sets no click listener on it.
        if (post.caption != null) {
            caption.setupAutoLink(activity!! as MainActivity)
            caption.setAutoLinkText(post.caption.text)
            caption.setOnClickListener(CaptionClickListener(this, post))
        } else {
            caption.text = ""
        }

        // All three listeners share this adapter, so they act on the pages of this pager.
        fabSave.setOnClickListener(FabClickListener(this, post, adapter))

        share.setOnClickListener(ShareDirectClickListener(this, adapter))
        repost.setOnClickListener(RepostClickListener(this, adapter))
    }

    /** The page now shown plays its video, when it is a video and auto-play is on. */
    fun playCurrentVideo() {
        // Must be called only after showPost has set an adapter; otherwise adapter!! throws.
        val page = postsViewPager.adapter!!.instantiateItem(postsViewPager, postsViewPager.currentItem)
        if (page is PreviewVideoFragment && settings.isAutoPlayVideo()) {
            page.startPlayback()
        }
    }

    /**
     * Each button both fades out and stops taking clicks, so invisible controls cannot be tapped.
     * showControls undoes exactly these four.
     */
    fun hideControls() {
        ViewHelpers.fadeTo(icBack, 0f)
        icBack.isClickable = false
        ViewHelpers.fadeTo(fabSave, 0f)
        fabSave.isClickable = false
        ViewHelpers.fadeTo(share, 0f)
        share.isClickable = false
        ViewHelpers.fadeTo(repost, 0f)
        repost.isClickable = false
    }

    fun showControls() {
        ViewHelpers.fadeTo(icBack, 1f)
        icBack.isClickable = true
        ViewHelpers.fadeTo(fabSave, 1f)
        fabSave.isClickable = true
        ViewHelpers.fadeTo(share, 1f)
        share.isClickable = true
        ViewHelpers.fadeTo(repost, 1f)
        repost.isClickable = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the consumers from running against a destroyed fragment if the
        // fetch finishes late.
        disposable?.dispose()
    }
}
