/*
 * Handles pull-to-refresh on a downloads tab. It leaves selection mode if active, reloads the
 * tab's items, stops the spinner and redraws the list. It shows the empty-state layout only when
 * no items remain.
 */
package app.downloads.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnera.saver.pro.R
import app.ui.download.DownloadAdapter as DownloadsAdapter
import app.downloads.ui.DownloadsPageFragment as DownloadsTabFragment

class RefreshListener(val fragment: DownloadsTabFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The view is null-checked before requireView, so the selection check is skipped when the
        // tab has no view yet.
        if (fragment.view?.findViewById<RecyclerView>(R.id.rvItems) != null) {
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rvItems).adapter as DownloadsAdapter
            if (adapter.selectionMode) {
                fragment.clearSelection()
            }
        }
        fragment.reloadItems()
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
        fragment.requireView().findViewById<RecyclerView>(R.id.rvItems).adapter!!.notifyDataSetChanged()
        // An empty item list shows layoutNoItem; one or more items hide it with GONE.
        if (fragment.items.size == 0) {
            fragment.requireView().findViewById<LinearLayout>(R.id.layoutNoItem).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.layoutNoItem).visibility = View.GONE
        }
    }
}
