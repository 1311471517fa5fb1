/*
 * Asks PostsPreviewFragment for another timeline page as downward scrolling nears the end of the
 * list, provided a network is available.
 */
package app.ui.preview

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.downloads.ViewIds
import app.base.showToast
import com.dalnera.saver.pro.R

class PostsScrollListener(private val fragment: PostsPreviewFragment): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            try {
                // The cast allows null, but !! throws if no layout manager is set, and the catch
                // below absorbs that exception.
                val lastVisibleItemPositions = (recyclerView.layoutManager as StaggeredGridLayoutManager?)!!
                    .findLastVisibleItemPositions(null)
                // Loads only once the last visible item in the first span is within 5 of the end,
                // e.g. with 30 items it starts at position 25.
                if (lastVisibleItemPositions[0] < (fragment.items.size - 5)) {
                    // not yet time to load more
                    return
                }
                // activeNetworkInfo is null when no network is connected; the user is then told,
                // and the load is skipped.
                if ((fragment.context!!.
                        getSystemService(Context.CONNECTIVITY_SERVICE) as
                        ConnectivityManager)
                        .activeNetworkInfo == null) {
                    showToast(fragment.activity, fragment.getString(R.string.no_internet_access))
                    return
                }
                // Requires both canLoadMore and loading to be false. The Boolean value is appended
                // as a new last item: with 30 items, index 30 is inserted. canLoadMore is then set
                // to true, so later scroll events skip this branch until something sets it back to
                // false.
                if (!fragment.canLoadMore && !fragment.loading) {
                    fragment.items.add(fragment.canLoadMore)
                    fragment.requireView().findViewById<RecyclerView>(ViewIds.rvPosts).adapter!!
                        .notifyItemInserted(fragment.items.size - 1)
                    fragment.canLoadMore = true
                    fragment.refresh()
                }
            } catch (e: Exception) {
                // Errors are only printed; scrolling goes on without a load.
                e.printStackTrace()
            }
        }
    }
}
