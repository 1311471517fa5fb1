/*
 * Runs one search tab whose type argument selects the backend call: 0 calls searchInstagram and
 * any other value calls searchHashtags. search skips a keyword equal to the last one and does
 * nothing until the swipe view exists. It logs an analytics event, disposes any request still
 * running, shows the refresh spinner, and subscribes on the io scheduler with results delivered on
 * the main thread. Results go to handler objects that receive this fragment, and the results list
 * is the one SearchAdapter was built with. On error the request is logged, the spinner stops and
 * the keyword is cleared.
 */
package app.ui.search

import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.Api
import app.api.model.HashtagStory
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import app.ui.download.SearchAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import kotlinx.android.synthetic.main.fragment_search_tab.*
import unnamed.ThrowableLogger

class SearchPageFragment : AbstractSaveFragment() {

    /**
     * 0 means searchInstagram, and every other value means searchHashtags.
     */
    var type = 0
    /**
     * Empty at first, so an early search("") returns without a request. After search("cats"),
     * calling search("cats") again is skipped until an error clears the keyword.
     */
    var keyword = ""
    /**
     * Holds the request in flight so the next search can dispose it first.
     */
    @JvmField var disposable: io.reactivex.disposables.Disposable? = null
    lateinit var api: Api
    /**
     * The same list instance is passed to SearchAdapter in onViewCreated.
     */
    @JvmField val results = ArrayList<HashtagStory>()

    companion object {
        fun newInstance(type: Int): SearchPageFragment {
            val fragment = SearchPageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_tab, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = activity!!.applicationContext.let { app -> (app as App).component as AppComponentImpl }
        db = appComponent.databaseProvider.get()
        settings = appComponent.preferencesProvider.get()
        theme = appComponent.themeColors
        api = appComponent.apiServiceProvider.get()
        arguments?.let { type = it.getInt("type") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvSearch.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvSearch.adapter = SearchAdapter(this, results)
        // refresh spinner ends 70dp from the top
        swipe.setProgressViewEndTarget(true, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, context!!.resources.displayMetrics).toInt())
        swipe.setOnRefreshListener(SearchRefreshListener(this))
        swipe.setProgressBackgroundColorSchemeColor(theme.progressBackgroundColor())
        swipe.setColorSchemeColors(theme.progressColor())
    }

    fun search(keyword: String) {
        // The synthetic swipe is null while the fragment has no view, so calls made before
        // onViewCreated or after the view is gone are dropped.
        if (this.keyword == keyword || swipe == null)
            return
        val ctx = context!!
        // Analytics sits in its own try, so a failure there is printed and the search still runs.
        try {
            val params = Bundle()
            // If the system returns null for ANDROID_ID, the literal "androidId" is logged
            // instead.
            params.putString("androidId", (Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: "androidId"))
            params.putString("keyword", keyword)
            FirebaseAnalytics.getInstance(ctx).logEvent("search", params)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
        // Set before the request starts; a failed request stops the spinner and clears it again,
        // so an identical retry through this method still runs.
        this.keyword = keyword
        // Disposing first keeps a slower earlier request from delivering its results after this
        // one starts.
        disposable?.dispose()
        swipe.run { isRefreshing = true }
        disposable = if (type == 0) {
            api.searchInstagram(keyword).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SearchResultConsumer(this), { ThrowableLogger.quietLogger.accept(it); swipe?.isRefreshing = false; this.keyword = "" })
        } else {
            api.searchHashtags(keyword).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SearchResultsHandler(this), { ThrowableLogger.verboseLogger.accept(it); swipe?.isRefreshing = false; this.keyword = "" })
        }
    }

    override fun isSelectionMode(): Boolean = false

}
