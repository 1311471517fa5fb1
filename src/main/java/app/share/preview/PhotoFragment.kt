/*
 * Shows one carousel photo full size inside a preview pager. newInstance puts the media into the
 * arguments bundle, onCreate reads it back, and onViewCreated loads its first image candidate into
 * the preview view with Glide and hands taps to PreviewClickListener. The static showControls and
 * hideControls helpers record the overlay state in controlsHidden and forward the change to the
 * parent fragment when it is a PostPreviewFragment or a PreviewDetailsFragment; under any other
 * parent only the flag changes.
 */
package app.share.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.model.CarouselMedia
import app.saver.share.AbstractSaveFragment
import app.saver.share.PostPreviewFragment
import com.dalnera.saver.pro.R
import kotlinx.android.synthetic.main.fragment_preview_photo.*

class PhotoFragment : AbstractSaveFragment() {

    // Set in onCreate only when arguments exist, so onViewCreated depends on onCreate having found
    // them.
    lateinit var media: CarouselMedia
    // Written only by the companion helpers, true after hideControls and false after showControls.
    var controlsHidden = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_photo, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The double bang throws if the bundle has no "media" entry, as happens when the
            // fragment is built without newInstance.
            media = it.getParcelable("media")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Always loads candidates[0], so an empty candidate list throws here.
        val request = com.bumptech.glide.Glide.with(this).load(media.imageVersions.candidates[0].url)
        request.apply(com.bumptech.glide.request.RequestOptions().fitCenter())
        request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        request.into(preview)
        preview.setOnClickListener(PreviewClickListener(this))
    }

    override fun isSelectionMode(): Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(media: CarouselMedia): PhotoFragment {
            val fragment = PhotoFragment()
            val bundle = Bundle()
            bundle.putParcelable("media", media)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun showControls(fragment: PhotoFragment) {
            fragment.controlsHidden = false
            val parentFrag = fragment.parentFragment
            // Two separate checks rather than an else chain, so a parent matching neither type
            // gets no call.
            if (parentFrag is PostPreviewFragment)
                parentFrag.showControls()
            if (parentFrag is PreviewDetailsFragment)
                parentFrag.showControls()
        }

        @JvmStatic
        fun hideControls(fragment: PhotoFragment) {
            fragment.controlsHidden = true
            val parentFrag = fragment.parentFragment
            if (parentFrag is PostPreviewFragment)
                parentFrag.hideControls()
            if (parentFrag is PreviewDetailsFragment)
                parentFrag.hideControls()
        }
    }

}
