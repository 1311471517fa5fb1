/*
 * Shows a profile picture full screen on a black background. onViewCreated puts the "title"
 * argument into the caption, then asks the Api for the profile named by "owner" on an io thread
 * and loads the returned HD picture URL into the PhotoView on the main thread. The subscription is
 * held in disposable until onDestroyView disposes it, so an answer that arrives after the view is
 * gone is not delivered. Failures go to ProfileErrorConsumer.INSTANCE. newInstance writes six
 * arguments, of which onViewCreated reads only "title" and "owner".
 */
package app.ui.preview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.model.ProfileResponse
import app.base.AppComponentImpl
import app.downloads.ViewIds
import app.saver.share.AbstractSaveFragment
import com.bumptech.glide.Glide
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppTextView
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Full-screen picture opened from the profile photo of PreviewProfileFragment (kind "profile"):
 * the owner's profile picture, read from the owner's profile, with the title under it.
 */
class StoryPreviewFragment : AbstractSaveFragment() {

    /**
     * The pending profile request, kept so that onDestroyView can cancel it. It stays null until
     * onViewCreated runs.
     */
    private var disposable: Disposable? = null

    override fun isSelectionMode() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_photo_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment was built without the Bundle that newInstance attaches.
        val args = arguments!!
        view.setBackgroundColor(Color.BLACK)
        view.findViewById<AppTextView>(ViewIds.caption).text = args.getString("title")
        // The Api is taken from the application's component, so this cast fails unless the App
        // carries an AppComponentImpl.
        val api = ((activity!!.applicationContext as App).component as AppComponentImpl).apiServiceProvider.get()
        // A missing "owner" argument throws here. observeOn the main thread lets the success
        // callback call Glide and find views on the UI thread.
        disposable = api.getProfile(args.getString("owner")!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile: ProfileResponse ->
                Glide.with(this).load(profile.data.hdProfilePicUrlInfo.url).into(view.findViewById<PhotoView>(ViewIds.fullView))
            }, ProfileErrorConsumer.INSTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing drops a profile answer that is still pending, so the callback never touches a
        // view that has been destroyed.
        disposable?.dispose()
    }

    companion object {
        /**
         * position is -1 and flag false for a profile picture; key names the picture
         * ("username/profile").
         */
        fun newInstance(position: Int, kind: String, owner: String, title: String, key: String, flag: Boolean): StoryPreviewFragment {
            return StoryPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("kind", kind)
                    putString("owner", owner)
                    putString("title", title)
                    putString("key", key)
                    putBoolean("flag", flag)
                }
            }
        }
    }
}
