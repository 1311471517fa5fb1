/*
 * Shows a profile's highlights in a horizontal strip, with a banner ad when ads are enabled. The
 * fragment is created by newInstance, which stores the username and profile as arguments. onCreate
 * takes services from the app component and reads those arguments back. For a public profile,
 * onViewCreated sets up the views and starts one background request, whose result and error go to
 * separate consumers; the request's Disposable is released in onDestroy.
 */
package app.ui.preview

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppProgressView
import com.dalnera.saver.pro.ui.component.AppTextView
import app.downloads.ViewIds
import app.api.Api
import app.api.model.ProfileResponse
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Preview the list of highlights.
 */
class HighlightPreviewFragment : AbstractSaveFragment() {
    /**
     * Set only from the "profile" argument. If the fragment has no arguments, it stays
     * uninitialized and onViewCreated throws when it reads isPrivate.
     */
    private lateinit var profileModel: ProfileResponse
    private var username: String? = null
    private lateinit var api: Api

    /**
     * Holds the highlights subscription so onDestroy can cancel it. It stays null for private
     * profiles, because no request is made for them.
     */
    private var disposable: Disposable? = null

    override fun isSelectionMode() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((activity!!.applicationContext as App).component as AppComponentImpl).apply {
            db = databaseProvider.get()
            settings = preferencesProvider.get()
            theme = themeColors
            api = apiServiceProvider.get()
        }
        arguments?.let {
            username = it.getString("username")
            // The !! throws if the bundle has no profile, so newInstance is the expected way to
            // build this fragment.
            profileModel = it.getParcelable("profile")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_preview_highlight, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When ads are off, the ad view is set to GONE so it takes no layout space.
        if (settings.isAdsEnabled)
            view.findViewById<AdView>(ViewIds.adView).loadAd(AdRequest.Builder().build())
        else
            view.findViewById<AdView>(ViewIds.adView).visibility = View.GONE

        val rvHighlight = view.findViewById<RecyclerView>(ViewIds.rvHighlight)
        rvHighlight.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Keeps up to 20 off-screen item views bound, so scrolling back through the strip does not
        // rebind them.
        rvHighlight.setItemViewCacheSize(20)

        showEmptyMessage(this, view.findViewById<AppTextView>(ViewIds.no_highlight))

        view.findViewById<AppProgressView>(ViewIds.progressHighlight)!!.apply {
            setProgressColor(theme.primaryColor())
            // Converts 20 dp to pixels for this screen, e.g. 40 px at density 2.0; toInt drops any
            // fraction.
            setSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f,
                    this@HighlightPreviewFragment.context!!.resources.displayMetrics
                ).toInt()
            )
        }

        // A private profile gets no request, and only the spinner is hidden. Otherwise the
        // highlights are fetched on the io scheduler and delivered on the main thread; username!!
        // throws if that argument was absent.
        if (profileModel.data.isPrivate)
            view.findViewById<AppProgressView>(ViewIds.progressHighlight)!!.visibility = View.GONE
        else
            disposable = api
                .getHighlights(username!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    HighlightConsumer(this),
                    HighlightErrorConsumer.INSTANCE
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of a response that arrives after the fragment is destroyed.
        if (disposable != null) disposable!!.dispose()
    }

    companion object {
        @JvmStatic
        fun newInstance(profile: ProfileResponse, username: String): HighlightPreviewFragment =
            HighlightPreviewFragment().apply {
                val bundle = Bundle()
                bundle.putString("username", username)
                bundle.putParcelable("profile", profile)
                arguments = bundle
            }
    }
}
