/*
 * Shows a profile's posts as a staggered grid loaded one page at a time. newInstance stores the
 * username and profile as arguments, and onCreate reads them and takes services from the app
 * component. onViewCreated rebuilds the list, wires up PostAdapter and PostsScrollListener, and
 * loads the first timeline page unless the profile is private. Pages and errors from
 * api.getTimeline go to PostsPageConsumer and PostsErrorConsumer, which both receive this
 * fragment. PostsScrollListener drives later loads through refresh.
 */
package app.ui.preview

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppProgressView
import com.dalnera.saver.pro.ui.component.AppTextView
import app.downloads.ViewIds
import app.api.Api
import app.api.model.ProfileResponse
import app.base.AppComponentImpl
import app.ui.download.PostAdapter
import app.saver.share.AbstractSaveFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PostsPreviewFragment : AbstractSaveFragment() {
    private lateinit var profileModel: ProfileResponse
    private lateinit var username: String
    private lateinit var api: Api

    /**
     * The current timeline subscription; it is replaced on each loadFeed call and disposed in
     * onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * The paging flags and cursor are public for PostsScrollListener, which checks loading and
     * canLoadMore before it calls refresh.
     */
    var loading = false
    var canLoadMore = true
    var cursor = ""
    /**
     * PostAdapter receives this exact list, so entries added elsewhere must be followed by adapter
     * notifications.
     */
    val items = ArrayList<Any>()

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
            username = it.getString("username")!!
            // Throws here if the bundle lacks either value. With no bundle at all, the lateinit
            // fields stay unset until they are first read.
            profileModel = it.getParcelable("profile")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_preview_posts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val orientation = resources.configuration.orientation
        // For example, a phone held upright gets 2 columns and a phone turned sideways gets 5.
        val spanCount = if (orientation == ORIENTATION_PORTRAIT) 2 else 5
        // The list is reused when the view is recreated, so it is reset before the new adapter
        // binds to it.
        items.clear()
        items.add(Any()) // placeholder item
        view.findViewById<RecyclerView>(ViewIds.rvPosts).apply {
            layoutManager = StaggeredGridLayoutManager(spanCount, 1)
            adapter = PostAdapter(this@PostsPreviewFragment, items, false)
            addOnScrollListener(PostsScrollListener(this@PostsPreviewFragment))
        }
        showEmptyMessage(this, view.findViewById<AppTextView>(ViewIds.no_posts))
        
        view.findViewById<AppProgressView>(ViewIds.progressPost)!!.apply {
            setProgressColor(theme.primaryColor())
            setSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f,
                    this@PostsPreviewFragment.context!!.resources.displayMetrics
                ).toInt()
            )
        }

        // Private profiles skip loading and hide the spinner; the empty-message view was already
        // handed to showEmptyMessage above.
        if (profileModel.data.isPrivate)
            view.findViewById<AppProgressView>(ViewIds.progressPost)!!.visibility = View.GONE
        else
            loadFeed()
    }

    /**
     * Called by PostsScrollListener; it fetches using the fragment's current cursor.
     */
    fun refresh() {
        loadFeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of a page that arrives after the fragment is destroyed.
        if (disposable != null) disposable!!.dispose()
    }

    private fun loadFeed() {
        // The request runs on the io scheduler, and both consumers are called on the main thread.
        disposable = api.getTimeline(username, cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PostsPageConsumer(this),
                PostsErrorConsumer(this)
            )
    }

    companion object {
        @JvmStatic
        fun newInstance(profile: ProfileResponse, username: String): PostsPreviewFragment =
            PostsPreviewFragment().apply {
                val bundle = Bundle()
                bundle.putString("username", username)
                bundle.putParcelable("profile", profile)
                arguments = bundle
            }
    }
}
