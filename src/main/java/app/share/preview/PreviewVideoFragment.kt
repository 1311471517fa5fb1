/*
 * Shows one carousel item's video in a preview page. The item arrives through the fragment
 * arguments, and its first image candidate is loaded as the player's still preview. Playback
 * starts either when the view is created or when the page becomes visible, as long as auto-play is
 * on in settings. startPlayback and pauseVideo share savedPosition, which decides between resuming
 * at a stored position and loading the first video version afresh. Pausing and resuming also
 * switch the play/pause icon and ask the parent preview fragment, when it is one of two known
 * types, to show or hide its own controls.
 */
package app.share.preview

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.downloads.ViewIds
import app.api.model.CarouselMedia
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import app.saver.share.PostPreviewFragment
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppProgressView
import unnamed.PlayPauseClickListener

class PreviewVideoFragment : AbstractSaveFragment() {

    /**
     * Set in onCreate from the arguments; because it is lateinit, reading it before then, or when
     * no arguments were given, throws.
     */
    lateinit var media : CarouselMedia

    companion object {

        /**
         * The media goes into the arguments rather than a constructor, so the framework can
         * recreate the fragment with the same item; onCreate reads it back under the same "media"
         * key.
         */
        @JvmStatic
        fun newInstance(media: CarouselMedia): PreviewVideoFragment {
            val fragment = PreviewVideoFragment()
            val b = Bundle()
            b.putParcelable("media", media)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Preview pages never take part in multi-selection.
     */
    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies come from the application-level component, so the application context must
        // be the App subclass, or this cast fails.
        val component = (activity!!.applicationContext as App).component as AppComponentImpl
        db = component.databaseProvider.get()
        settings = component.preferencesProvider.get()
        theme = component.themeColors
        if (arguments != null) {
            this.media = arguments!!.getParcelable<CarouselMedia>("media")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_preview_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val requestManager = com.bumptech.glide.Glide.with(this)
        // Needs at least one image candidate; the first is shown fit-centred with a cross-fade in
        // the player's preview image.
        requestManager.load(media.imageVersions.candidates[0].url).apply(com.bumptech.glide.request.RequestOptions().fitCenter()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(requireView().findViewById<VideoView>(ViewIds.videoView).getPreviewImageView())
        // The progress indicator is sized to 47 dp converted to pixels for the screen density; at
        // density 2.0 that is 94 px.
        requireView().findViewById<AppProgressView>(ViewIds.progress).setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47f, context!!.resources.displayMetrics).toInt())
        requireView().findViewById<VideoView>(ViewIds.videoView).getPreviewImageView().scaleType = ImageView.ScaleType.FIT_CENTER
        // The player is kept when its view detaches from the window, so a page scrolled away and
        // back does not lose its loaded video.
        requireView().findViewById<VideoView>(ViewIds.videoView).setReleaseOnDetachFromWindow(false)
        // The video surface and the play/pause icon get the same listener type, told apart only by
        // the first argument, 0 or 1.
        requireView().findViewById<VideoView>(ViewIds.videoView).setOnClickListener(PlayPauseClickListener(0, this))
        requireView().findViewById<ImageView>(ViewIds.playPause).setOnClickListener(PlayPauseClickListener(1, this))
        // The visible hint is checked because the view can be created for a page that is not on
        // screen yet; such pages start later from setUserVisibleHint.
        if (userVisibleHint && settings.isAutoPlayVideo()) {
            startPlayback()
        }
    }

    /**
     * -1 means no resume position is stored; any other value is passed to seekTo before resuming.
     */
    var savedPosition : Int = -1
    var handler : Handler? = null
    var pendingRunnable : Runnable? = null

    /**
     * The hint can arrive before onCreateView, so starting is guarded by the view existing, while
     * hiding always calls pauseVideo, which checks the view itself.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            pauseVideo()
        } else if (view?.findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView) != null && settings.isAutoPlayVideo()) {
            startPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        // Player errors while pausing are only logged, so they do not break the lifecycle
        // callback.
        try {

            pauseVideo()

        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // With no handler there is nothing to cancel; otherwise the pending runnable is
            // removed so it cannot run after the stop, and both references are dropped.
            handler ?: return
            handler!!.removeCallbacks(pendingRunnable)
            handler = null
            pendingRunnable = null
        } catch (e : Exception) {

        }
    }

    /**
     * Has two paths. With a stored position, the loaded video seeks there, starts and hides the
     * controls. Without one, the progress indicator is shown, the first video version is set as
     * the source and the listeners are attached; this path does not call start itself.
     */
    fun startPlayback() {
        try {
            if (savedPosition != -1) {
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).seekTo(savedPosition.toLong())
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).start()
                requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).setImageResource(R.drawable.ic_pause)
                hideControls()
            } else {
                requireView().findViewById<AppProgressView>(app.downloads.ViewIds.progress).setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).setImageResource(R.drawable.ic_pause)
                // Needs at least one video version; only the first is played.
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).setVideoURI(Uri.parse(media.videoVersions[0].url))
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).setOnPreparedListener(VideoPreparedListener(this))
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).setOnCompletionListener(PlaybackStopListener(this))
                requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).setOnErrorListener(IgnoreErrorListener.INSTANCE)
            }
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun pauseVideo() {
        // The view may already be gone when visibility changes
        if (view?.findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView) != null) {
            requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).pause()
            requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).setImageResource(R.drawable.ic_play)
            // The position is stored after pausing so the next startPlayback seeks to where the
            // user stopped; before playback has started it stays -1.
            if (savedPosition != -1) savedPosition = requireView().findViewById<com.devbrackets.android.exomedia.ui.widget.VideoView>(app.downloads.ViewIds.videoView).getCurrentPosition().toInt()
            // The icon comes back and is clickable again, so the user can resume from it.
            showControls()
        }
    }

    /**
     * Only the two known parent types are told; with any other parent, only the local icon fades
     * out over 200 ms and stops taking clicks, leaving taps to the video surface listener.
     */
    fun hideControls() {
        if (parentFragment is PostPreviewFragment) {
            (parentFragment as PostPreviewFragment).hideControls()
        }
        if (parentFragment is PreviewDetailsFragment) {
            (parentFragment as PreviewDetailsFragment).hideControls()
        }
        requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).animate().alpha(0f).setDuration(200).start()
        requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).isClickable = false
    }

    /**
     * Mirrors hideControls: the icon fades back in over 200 ms and takes clicks again.
     */
    fun showControls() {
        if (parentFragment is PostPreviewFragment) {
            (parentFragment as PostPreviewFragment).showControls()
        }
        if (parentFragment is PreviewDetailsFragment) {
            (parentFragment as PreviewDetailsFragment).showControls()
        }
        requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).animate().alpha(1f).setDuration(200).start()
        requireView().findViewById<ImageView>(app.downloads.ViewIds.playPause).isClickable = true
    }
}
