/*
 * Hosts the downloads screen: a ViewPager of tabs from DownloadsPagerAdapter, a MagicIndicator tab
 * strip linked to it, and toolbar icons for share, repost, delete and select all. Each icon
 * listener and the page change listener hold a reference to this fragment. When fired, they find
 * the visible tab through the pager's currentItem and the adapter's currentFragments list.
 * onCreate fills appDatabase and the theme fields, which onViewCreated and the delete path read
 * later.
 */
package app.downloads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import app.util.ViewHelpers
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.base.AppComponentImpl
import com.dalnera.saver.pro.db.AppDatabase
import app.ui.download.DownloadsPagerAdapter
import com.dalnera.saver.pro.ui.component.AppTextView
import app.saver.share.AbstractSaveFragment as BaseFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class DownloadsFragment : BaseFragment() {

    /**
     * Selection mode is decided by the visible tab alone, cast here to the base fragment type
     * rather than the tab type. Because of requireView, this throws if called before the view
     * exists.
     */
    override fun isSelectionMode(): Boolean {
        val adapter = requireView().findViewById<ViewPager>(R.id.viewPager).adapter as DownloadsPagerAdapter
        val currentFragment = adapter.currentFragments[requireView().findViewById<ViewPager>(R.id.viewPager).currentItem] as BaseFragment
        return currentFragment.isSelectionMode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_downloads, container, false)
    }


    /**
     * Set in onCreate from the database provider and read by DeleteConfirmListener. Because it is
     * lateinit, reading it before onCreate throws.
     */
    lateinit var appDatabase: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        // activity!! and the App cast fail at once when the fragment has no activity or the
        // application context is not an App.
        val component = (activity!!.applicationContext as App).getComponent() as AppComponentImpl
        db = component.databaseProvider.get()
        settings = component.preferencesProvider.get()
        theme = component.getThemeColors()
        // db and appDatabase each come from a separate get() call on the same provider.
        appDatabase = component.databaseProvider.get()

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = DownloadsPagerAdapter(this, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            DownloadsPageChangeListener(this)
        )
        // The tabs in the strip come from PagerTabAdapter, which also receives this fragment.
        val punchCardNavigator = CommonNavigator(context)
        val navigatorAdapter = PagerTabAdapter(this)
        punchCardNavigator.adapter = navigatorAdapter
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = punchCardNavigator
        // Links the tab indicator with the pager
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
            requireView().findViewById<ViewPager>(R.id.viewPager))
        // Share and repost use the same listener class, told apart by the first argument: 0 for
        // icShare and 1 for icRepost.
        requireView().findViewById<ImageView>(R.id.icShare).setOnClickListener(
            ShareClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.icDelete).setOnClickListener(
            DeleteClickListener(this))
        requireView().findViewById<ImageView>(R.id.icRepost).setOnClickListener(
            ShareClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.icSelectAll).setOnClickListener(
            SelectAllListener(this))
        
        ViewHelpers.applyTheme(this, requireView().findViewById<AppTextView>(R.id.titleText))
        ViewHelpers.applyTheme(this, requireView().findViewById<CoordinatorLayout>(R.id.backgroundDownloads))
        ViewHelpers.applyTheme(this, requireView().findViewById<Toolbar>(R.id.toolbar))
        // The indicator gets the theme's background color directly instead of going through
        // ViewHelpers.applyTheme like the other views.
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).setBackgroundColor(theme.backgroundColor())
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icDelete))
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icRepost))
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icShare))
        ViewHelpers.applyTheme(this, requireView().findViewById<ImageView>(R.id.icSelectAll))

    }

    companion object {

        fun newInstance(): DownloadsFragment {
            return DownloadsFragment()
        }
    }
}
