/*
 * Shows a grid of saved media for one category, chosen by the integer "type" that newInstance puts
 * in the arguments. In onCreate, loadItems pulls the rows for that type from the download DAO into
 * items. The adapter built in onViewCreated is given that same list, so items must be filled
 * before the view is built. selectedItems and the selection methods read and reset each item's
 * hidden flag, which doubles as the mark for a selected item. A receiver for "delete" broadcasts
 * is registered in onCreate and unregistered in onDestroy.
 */
package app.downloads.ui

import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.downloads.ViewIds
import app.base.AppComponentImpl
import app.downloads.model.MediaItem
import app.saver.share.AbstractSaveFragment
import app.ui.download.DownloadAdapter
import app.util.ViewHelpers
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.db.AppDatabase
import com.dalnera.saver.pro.ui.component.AppTextView
import android.util.TypedValue

class DownloadsPageFragment : AbstractSaveFragment() {
    /**
     * Backing list handed to the adapter; loadItems clears and refills it in place rather than
     * replacing it.
     */
    @JvmField val items = ArrayList<MediaItem>()
    private lateinit var appDatabase: AppDatabase
    /**
     * Gets the fragment so it can act on this page when a "delete" broadcast arrives; it is
     * registered for that action in onCreate.
     */
    val deleteReceiver = RefreshReceiver(this)

    /**
     * Collects items whose hidden flag is true, which is how items are marked as selected. With no
     * marked items it returns an empty list, never null.
     */
    val selectedItems: ArrayList<MediaItem>
        get() {
            val hiddenItems = ArrayList<MediaItem>()
            for (i in items.indices) {
                if (items[i].hidden) {
                    hiddenItems.add(items[i])
                }
            }
            return hiddenItems
        }

    /**
     * Returns true only when the adapter was in selection mode, and ends that selection as a side
     * effect. With no view, or no list in it, it returns false and changes nothing.
     */
    override fun isSelectionMode(): Boolean {
        if (view?.findViewById<View>(ViewIds.rvItems) != null) {
            val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.rvItems)
            val adapter = recyclerView.getAdapter() as DownloadAdapter
            if (adapter.selectionMode) {
                clearSelection()
                return true
            }
        }
        return false
    }

    /**
     * Unmarks every media item in the adapter, redraws the list, leaves selection mode and hides
     * the adapter's action icons. With no view it does nothing.
     */
    fun clearSelection() {
        if (view?.findViewById<View>(ViewIds.rvItems) != null) {
            val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.rvItems)
            val adapter = recyclerView.getAdapter()!! as DownloadAdapter
            for (i in 0 until adapter.medias.size) {
                adapter.medias[i].hidden = false
            }
            adapter.notifyDataSetChanged()
            adapter.selectionMode = false
            adapter.hideActionIcons()
        }
    }

    fun reloadItems() {
        loadItems()
    }

    /**
     * Reads the DAO list that matches the "type" argument; for example type 2 loads storyItems. An
     * unknown type returns after the clear, so items stays empty. It throws if the fragment has no
     * arguments, so instances should come from newInstance.
     */
    fun loadItems() {
        items.clear()
        val type = getArguments()!!.getInt("type")
        val temp: List<MediaItem>
        when (type) {
            0 -> temp = appDatabase.downloadDao().all
            1 -> temp = appDatabase.downloadDao().postItems
            2 -> temp = appDatabase.downloadDao().storyItems
            3 -> temp = appDatabase.downloadDao().highlights
            4 -> temp = appDatabase.downloadDao().profileImages
            5 -> temp = appDatabase.downloadDao().tvItems
            else -> return
        }
        items.addAll(temp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_downloads_tab, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Casts the application to App and its component to AppComponentImpl; db, settings and
        // theme are inherited fields that the base class uses.
        val appComponent = (activity!!.getApplicationContext() as App).component as AppComponentImpl
        db = appComponent.databaseProvider.get()
        settings = appComponent.preferencesProvider.get()
        theme = appComponent.getThemeColors()
        appDatabase = appComponent.databaseProvider.get()

        // Must run before onViewCreated, which checks items to choose between the empty-state
        // layout and the list.
        loadItems()

        // Registration happens once per creation, and onDestroy unregisters.
        try { // register the broadcast receiver
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(deleteReceiver, IntentFilter("delete"))
        } catch (e: Exception) {
            // failures are ignored
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-state check runs once, when the view is built.
        if (this.items.size == 0) {
            view!!.findViewById<View>(ViewIds.layoutNoItem).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<View>(ViewIds.layoutNoItem).setVisibility(View.GONE)
        }
        val columnCount: Int
        // Two columns in portrait and five otherwise, so a rotation changes the column count.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            columnCount = 2
        } else {
            columnCount = 5
        }
        var rvItems = view!!.findViewById<RecyclerView>(ViewIds.rvItems)
        rvItems.layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)

        rvItems = view!!.findViewById(ViewIds.rvItems)
        rvItems.adapter = (DownloadAdapter(this, items))

        val refreshLayout = view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipe)
        // Sets the lowest point the refresh spinner is pulled to as 70dp in pixels; at a density
        // of 3.0 this is 210 px.
        refreshLayout.setProgressViewEndTarget(true, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, context!!.resources.displayMetrics).toInt())
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipe).setOnRefreshListener(RefreshListener(this))
        ViewHelpers.applyTheme(this, view!!.findViewById<ImageView>(ViewIds.logo))
        ViewHelpers.applyTheme(this, view!!.findViewById<AppTextView>(ViewIds.noItemDes))

        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipe).setProgressBackgroundColorSchemeColor(theme.getPrimaryColor())
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipe).setColorSchemeColors(theme.getAccentColor())

    }

    override fun clearCache() { }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {

            // Pairs with the registration in onCreate; the receiver must be removed here so it
            // does not outlive the fragment.
            LocalBroadcastManager.getInstance(activity!!)
                    .unregisterReceiver(deleteReceiver)
        } catch (e: Exception) {
            // failures are ignored
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): Fragment {
            val tab1 = DownloadsPageFragment()
            val b = Bundle()
            b.putInt("type", type)
            tab1.setArguments(b)
            return tab1
        }
    }

}
