package app.ui.search

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.showToast
import com.dalnera.saver.pro.R

/**
 * Starts the next page load when the user scrolls down near the end of the list.
 */
class PostsScrollListener(private val fragment: SearchPostFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {

            // Only downward scrolls can trigger a load.
            if (dy > 0) {
                val pastVisiblesItems: Int

                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // The last visible item of the first span is compared with the item count.
                pastVisiblesItems = layoutManager.findLastVisibleItemPositions(null)[0]

                // close to the end of the list: append a placeholder item and fetch the next page
                if (pastVisiblesItems >= fragment.items.size - 5) {

                    val connectivityManager = fragment.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo

                    // Without an active network, a toast is shown and nothing is loaded.
                    if (activeNetworkInfo == null) {
                        showToast(fragment.activity, fragment.getString(R.string.no_internet_access))
                        return
                    }

                    // After this block hasMore is true, so later scrolls skip it until the flag is
                    // set back to false. The current hasMore value (false) is appended as the
                    // placeholder, and the adapter is notified at its index, the last one.
                    if (!fragment.hasMore && !fragment.loading) {
                        fragment.items.add(fragment.hasMore)
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvPosts).adapter!!.notifyItemInserted(fragment.items.size - 1)
                        fragment.hasMore = true
                        fragment.loadPosts()

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
