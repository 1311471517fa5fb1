/*
 * Shows a profile's stories in a horizontal list, or only hides the progress indicator when the
 * profile is private. newInstance puts the username and profile into the arguments. onCreate takes
 * the database, preferences, theme and api from the app component and reads those arguments, so it
 * must run before onViewCreated reads them. onViewCreated shows or hides the ad, themes the views
 * and, for a public profile, requests the stories on the io scheduler, passing results to
 * StoriesConsumer on the main thread. onDestroy disposes that request.
 */
package app.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.Api
import app.api.model.ProfileResponse
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import com.google.android.gms.ads.AdView
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_preview_stories.view.*
import app.util.ViewHelpers
import com.google.android.gms.ads.AdRequest
import android.util.TypedValue

class PreviewStoriesFragment : AbstractSaveFragment() {

    /**
     * Set in onCreate from the component's provider; it is lateinit, so any use before onCreate
     * throws.
     */
    lateinit var api: Api

    private var username: String? = null
    private lateinit var profileModel: ProfileResponse

    private var disposable: Disposable? = null

    companion object {
        /**
         * The keys "username" and "profile" must match the ones onCreate reads back.
         */
        @JvmStatic
        fun newInstance(profile: ProfileResponse, username: String): PreviewStoriesFragment {
            val fragment = PreviewStoriesFragment()
            val args = Bundle()
            args.putString("username", username)
            args.putParcelable("profile", profile)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casting to App and AppComponentImpl throws ClassCastException if the application or
        // component is of another type; activity!! needs the fragment to be attached.
        val appComponent = (activity!!.applicationContext as App).getComponent() as AppComponentImpl

        db = appComponent.databaseProvider.get()

        settings = appComponent.preferencesProvider.get()

        theme = appComponent.getThemeColors()


        if (arguments != null) {
            username = arguments!!.getString("username")
            // The !! throws NullPointerException when the bundle holds no "profile" parcelable.
            profileModel = arguments!!.getParcelable("profile")!!
        }

        api = appComponent.apiServiceProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_stories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The preference decides per view creation: either an ad request is loaded or the AdView
        // is removed from the layout with GONE.
        if (settings.isAdsEnabled()) {
            val adRequest = AdRequest.Builder().build()
            view.findViewById<AdView>(R.id.adView).loadAd(adRequest)
        } else {
            view.findViewById<AdView>(R.id.adView).visibility = View.GONE
        }

        view.findViewById<RecyclerView>(R.id.rvStories).layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        // Keeps up to 20 off-screen item views before recycling them.
        view.findViewById<RecyclerView>(R.id.rvStories).setItemViewCacheSize(20)

        ViewHelpers.applyTheme(this, view.no_story)

        view.progressStory.setProgressColor(theme.textColor())

        // progress indicator size: 20 in dip units
        view.progressStory.setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context!!.resources.displayMetrics).toInt())

        // For a private profile no request is sent and disposable stays null, so onDestroy has
        // nothing to dispose.
        if (profileModel.data.isPrivate) {

            view.progressStory.visibility = View.GONE

        } else {

            // username!! throws if the "username" argument was absent. The result is kept so
            // onDestroy can dispose of it.
            disposable = api.getStories(username!!).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(StoriesConsumer(this), StoryErrorConsumer.INSTANCE)
        }
    }

    /**
     * Always false, so this screen never reports a selection mode to the base class.
     */
    override fun isSelectionMode(): Boolean {
        return false
    }

    /**
     * The request starts only in onViewCreated, so it is disposed at destroy, not at a stop that
     * a restart would not make up for.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
