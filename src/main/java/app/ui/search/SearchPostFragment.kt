/*
 * Shows a hashtag screen with a horizontal story row and a staggered grid of posts, using the
 * "name" argument as the tag. onViewCreated resets items to a single placeholder, hands that same
 * list to PostAdapter and starts the story request. PostsScrollListener shares items, loading and
 * hasMore with this class and calls loadPosts to fetch a feed page for title and query. onStop
 * disposes both requests.
 */
package app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.Api
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import app.ui.download.PostAdapter
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_search_post.view.*
import app.util.ViewHelpers

class SearchPostFragment : AbstractSaveFragment() {

    lateinit var api: Api

    /**
     * Holds the story request, while searchDisposable holds the latest feed request from
     * loadPosts.
     */
    private var disposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    /**
     * Never set in this class. The scroll listener skips fetching while it is true.
     */
    var loading: Boolean = false

    /**
     * Exposed as a plain field and shared by reference with PostAdapter, so any change to it must
     * be followed by an adapter notify call.
     */
    @JvmField var items = arrayListOf<Any>()

    /**
     * Starts true, and the scroll listener fetches only when it is false, so no page load starts
     * from scrolling until something sets it to false.
     */
    var hasMore = true

    private var title = ""

    /**
     * Sent as the second argument of getHashtagFeed. It stays empty unless set from outside.
     */
    var query = ""

    companion object {
        fun newInstance(name: String): SearchPostFragment {
            val fragment = SearchPostFragment()
            val args = Bundle()
            args.putString("name", name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_post, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (activity!!.applicationContext as App).getComponent() as AppComponentImpl

        db = appComponent.databaseProvider.get()

        settings = appComponent.preferencesProvider.get()

        theme = appComponent.getThemeColors()

        api = appComponent.apiServiceProvider.get()

        if (arguments != null) {
            // Throws NullPointerException if arguments exist but hold no "name".
            title = arguments!!.getString("name")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ViewHelpers.applyTheme(this, view.findViewById<CoordinatorLayout>(R.id.background))

        view.toolbar_layout.setContentScrimColor(theme.primaryColor())

        view.toolbar_layout.setBackgroundColor(theme.primaryColor())

        view.searchProgress.setProgressColor(theme.textColor())

        ViewHelpers.applyTheme(this, view.icBack)

        view.title.setTextColor(theme.textColor())

        // An orientation value of 1 is portrait, which gives 2 grid columns. Any other value gives
        // 5.
        val isPortrait = resources.configuration.orientation == 1

        val numberColumn = if (isPortrait) 2 else 5

        view.rvStories.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )

        view.rvStories.setItemViewCacheSize(20)

        // Clearing and then adding one Any() means a recreated view starts with just a single
        // entry, not the posts of an earlier view.
        items.clear()

        items.add(Any())

        view.rvPosts.layoutManager = StaggeredGridLayoutManager(
                numberColumn,
                StaggeredGridLayoutManager.VERTICAL
        )

        view.rvPosts.adapter = PostAdapter(
                this,
                items,
                false
        )

        view.rvPosts.addOnScrollListener(PostsScrollListener(this))

        view.title.text = title

        view.icBack.setOnClickListener(BackClickListener(this))

        // The story request is made on every view creation, and the stories are handed to
        // StoriesLoadConsumer on the main thread.
        disposable = api.getHashtagStory(title).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StoriesLoadConsumer(this), StoriesErrorConsumer(this))
    }

    /**
     * Called from PostsScrollListener. Each call replaces searchDisposable, and results reach
     * PostsLoadConsumer on the main thread.
     */
    fun loadPosts() {
        searchDisposable = api.getHashtagFeed(title, query).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostsLoadConsumer(this), PostsErrorConsumer.INSTANCE)
    }

    /**
     * Disposing at stop drops both requests. onStart does not restart them, so stories return only
     * when the view is created again.
     */
    override fun onStop() {
        super.onStop()
        disposable?.dispose()
        searchDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Always false, so the base class sees no selection mode.
     */
    override fun isSelectionMode(): Boolean {
        return false
    }

}
