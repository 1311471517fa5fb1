/*
 * Shows a single video post full screen, where it can be played, paused, saved, shared or
 * reposted. It is created by one of the two factories: one passes the whole post as a parcelable
 * under "tv", the other passes only a key under "id". onCreate picks up the app services and the
 * key. onViewCreated then either fetches the post by that key or binds the passed post at once,
 * and either path ends in bindTv filling the views. Playback state sits in position, which
 * startVideo, resumePlayback and pauseVideo share to choose between a fresh load and a resume.
 */
package app.saver.share

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.downloads.ViewIds
import app.api.Api
import app.api.model.FeedItem as Tv
import app.base.Analytics
import app.base.AppComponentImpl
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.activity.MainActivity
import app.util.ViewHelpers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_preview_tv.*
import unnamed.MediaTextClickListener
import unnamed.VideoControlsClickListener
import android.util.TypedValue

class PreviewTvFragment : AbstractSaveFragment() {
    /**
     * Set only by bindTv, so startVideo before binding hits the non-null assertion and ends in its
     * catch.
     */
    private var tv: Tv? = null
    /**
     * Playback offset in milliseconds; -1 means no playback has been started yet, and startVideo
     * then loads the URI rather than seeking.
     */
    @JvmField var position = -1
    /**
     * Public fields so that callback classes can reach them; onDestroy removes progressRunnable
     * from handler when both are set.
     */
    @JvmField var handler: Handler? = null
    @JvmField var progressRunnable: Runnable? = null
    @JvmField var postId: String? = null

    companion object {
        /**
         * Sets only the "tv" argument, so onCreate leaves postId null and onViewCreated binds this
         * post directly without a network call.
         */
        fun newInstance(tv: Tv): PreviewTvFragment {
            val fragment = PreviewTvFragment()

            val args = Bundle()
            args.putParcelable("tv", tv)
            fragment.arguments = args

            return fragment
        }

        /**
         * Sets only the "id" argument, which becomes postId and makes onViewCreated load the post
         * through the API.
         */
        fun newInstanceById(id: String): PreviewTvFragment {
            val fragment = PreviewTvFragment()

            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var api: Api
    private var disposable: Disposable? = null

    override fun onPause() {
        super.onPause()
        try {
            pauseVideo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the activity's bottom bar for as long as this screen is started.
        val bottomNavigation = activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation)
        bottomNavigation!!.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        val mainActivity = (activity!! as MainActivity)
        // The bar comes back only if the activity's current fragment is HomeFragment; otherwise it
        // stays hidden for the next screen.
        if (mainActivity.getCurrentFragment() is HomeFragment) {
            val bottomNavigation = activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation)
            bottomNavigation!!.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four services must be in place before onViewCreated, which reads api, settings and
        // theme.
        val appComponent = activity!!.applicationContext as App
        db = (appComponent.component as AppComponentImpl).databaseProvider.get()
        settings = (appComponent.component as AppComponentImpl).preferencesProvider.get()
        theme = (appComponent.component as AppComponentImpl).themeColors
        api = (appComponent.component as AppComponentImpl).apiServiceProvider.get()

        if (arguments != null) {
            postId = arguments!!.getString("id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preview_tv, container, false)
    }

    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When a key is present, bindTv runs later on the main thread via PostLoadConsumer, and
        // errors go to ErrorLogConsumer. Because bindTv stores tv.code into postId, a later
        // onViewCreated on the same instance takes this fetch branch even for a post passed by
        // parcel.
        if (postId != null) {
            disposable = api.getMediaByKey(postId!!)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PostLoadConsumer<Any>(this), ErrorLogConsumer.INSTANCE)
        } else {
            bindTv(arguments!!.getParcelable("tv") as Tv)
        }

        videoView.previewImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        videoView.setReleaseOnDetachFromWindow(false)
        videoView.setOnClickListener(VideoControlsClickListener(0, this))
        icBack.setOnClickListener(VideoControlsClickListener(1, this))
        playPause.setOnClickListener(VideoControlsClickListener(2, this))

        // Ads are requested only when the setting allows them; otherwise the ad slot is removed
        // from the layout.
        if (settings.isAdsEnabled()) {
            val adRequest: AdRequest = AdRequest.Builder()
                .build()
            adView.loadAd(adRequest)
        } else {
            adView.visibility = View.GONE
        }

        // 47dp progress indicator
        videoProgress.setSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47f, context!!.resources.displayMetrics).toInt()
        )
        ViewHelpers.applyTheme(this, background)
        ViewHelpers.applyTheme(this, titleVideo)
        ViewHelpers.applyTheme(this, caption)
        postProgress.setProgressColor(theme.accentColor())
        ViewHelpers.applyTheme(this, private_account_title)
        ViewHelpers.applyTheme(this, private_account_icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The video is paused when the fragment is hidden, so it returns in the paused state with
        // controls shown.
        if (hidden) {
            pauseVideo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending fetch so its result cannot reach bindTv once the fragment is gone.
        if (disposable != null) {
            disposable!!.dispose()
        }
        try {
            if (handler == null) {
                return
            }
            handler!!.removeCallbacks(progressRunnable)
            handler = null
            progressRunnable = null
        } catch (e: Exception) {
        }

    }

    /**
     * On the first call the progress indicator shows and the pause icon appears at once, and the
     * prepare, completion and error callbacks are attached to the newly set URI. Only the first
     * video version is used, so an empty list throws and the catch just logs it.
     */
    fun startVideo() {
        try {
            if (position != -1) {
                resumePlayback()
            } else {
                videoProgress.visibility = View.VISIBLE
                playPause.setImageResource(R.drawable.ic_pause)
                videoView.setVideoURI(Uri.parse(tv!!.videoVersions[0].url))
                videoView.setOnPreparedListener(PlaybackStartCallback(this))
                videoView.setOnCompletionListener(PlaybackStopCallback(this))
                videoView.setOnErrorListener(PlaybackErrorHandler.INSTANCE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Seeks to the saved millisecond offset and then fades the play button and overlay out over
     * 200 ms, making the button unclickable, the reverse of pauseVideo.
     */
    private fun resumePlayback() {
        videoView.seekTo(position.toLong())
        videoView.start()
        playPause.setImageResource(R.drawable.ic_pause)
        playPause.animate()
            .alpha(0.0f)
            .setDuration(200)
            .start()
        videoLayout.animate()
            .alpha(0.0f)
            .setDuration(200)
            .start()
        playPause.isClickable = false
    }

    /**
     * Logs an analytics event each time it binds, then hides the loading spinner and shows the
     * scroll content with the first image candidate as the preview.
     */
    fun bindTv(tv: Tv) {
        Analytics.logTvSaved(context!!, false, "in_app")

        this.tv = tv
        // The save button names the file by this code, also for a video opened from a grid.
        postId = tv.code
        scroll_view.visibility = View.VISIBLE
        postProgress.visibility = View.GONE
        Glide.with(this)
            .load(tv.imageVersions.candidates[0].url)
            .into(videoView.previewImageView)

        // Splits the whole seconds into minutes and seconds, padding each to two digits: 125 gives
        // "02:05", and 3725 gives "62:05", since hours are not split out.
        val totalMinutes = (tv.videoDuration.toInt() / 60).toString()
        val minutes = if (totalMinutes.toInt() < 10) "0$totalMinutes" else totalMinutes
        val totalSeconds = (tv.videoDuration.toInt() % 60).toString()
        val seconds = if (totalSeconds.toInt() < 10) "0$totalSeconds" else totalSeconds
        videoDuration.text = "$minutes:$seconds"

        val tvCaption = tv.caption
        // Caption and title each get auto-linking and a click listener only when present; a
        // missing one clears its text instead.
        if (tvCaption != null) {
            caption.setupAutoLink((activity!! as MainActivity))
            caption.setAutoLinkText(tvCaption.text)
            caption.setOnClickListener(
                MediaTextClickListener(
                    0,
                    this,
                    tv
                )
            )
        } else {
            caption.text = ""
        }

        val title = tv.title
        if (title != null) {
            titleVideo.setupAutoLink((activity!! as MainActivity))
            titleVideo.setAutoLinkText(title)
            titleVideo.setOnClickListener(
                MediaTextClickListener(
                    1,
                    this,
                    tv
                )
            )
        } else {
            titleVideo.text = ""
        }

        // Auto-play starts the video as soon as the post is bound, without waiting for a tap.
        if (settings.isAutoPlayVideo()) {
            startVideo()
        }

        fabSave.setOnClickListener(MediaTextClickListener(2, this, tv))
        share.setOnClickListener(TvShareClickListener(this, tv))
        repost.setOnClickListener(ShareClickListener(this, tv))
    }

    /**
     * The null check lets onPause and onHiddenChanged call this safely when there is no view.
     */
    fun pauseVideo() {
        if (videoView != null) {
            videoView.pause()
            playPause.setImageResource(R.drawable.ic_play)
            // Saving the position here is what lets the next startVideo resume instead of
            // reloading the URI from the start; before playback has started it stays -1.
            if (position != -1) position = videoView.getCurrentPosition().toInt()
            playPause.animate()
                .alpha(1.0f)
                .setDuration(200)
                .start()
            videoLayout.animate()
                .alpha(1.0f)
                .setDuration(200)
                .start()
            playPause.isClickable = true
        }
    }

    /**
     * Shows six views over 200 ms and makes five of them clickable again; videoLayout only changes
     * alpha.
     */
    fun fadeInControls() {
        playPause.animate()
            .alpha(1.0f)
            .setDuration(200)
            .start()
        playPause.isClickable = true
        videoLayout.animate().alpha(1f).setDuration(200).start()
        icBack.animate().alpha(1f).setDuration(200).start()
        icBack.isClickable = true
        fabSave.animate().alpha(1f).setDuration(200).start()
        fabSave.isClickable = true
        share.animate().alpha(1f).setDuration(200).start()
        share.isClickable = true
        repost.animate().alpha(1f).setDuration(200).start()
        repost.isClickable = true
    }

    /**
     * The exact reverse of fadeInControls, with the same six views, 200 ms duration and five
     * clickable flags, so calling the two in turn leaves every control as it started.
     */
    fun fadeOutControls() {
        playPause.animate()
            .alpha(0.0f)
            .setDuration(200)
            .start()
        playPause.isClickable = false

        videoLayout.animate()
            .alpha(0.0f)
            .setDuration(200)
            .start()

        icBack.animate().alpha(0f).setDuration(200).start()
        icBack.isClickable = false

        fabSave.animate().alpha(0f).setDuration(200).start()
        fabSave.isClickable = false

        share.animate().alpha(0f).setDuration(200).start()
        share.isClickable = false

        repost.animate().alpha(0f).setDuration(200).start()
        repost.isClickable = false
    }
}
