/*
 * Builds the search screen: two SearchPageFragment pages in a view pager, with a tab indicator
 * bound to that pager. onCreate loads the database, preferences and theme from the app component,
 * and onViewCreated uses that theme. The single pages list goes to the pager adapter, the text
 * watcher and the page-change listener, so all three act on the same page instances. Clear and
 * editor-action listeners are attached, then colors are applied.
 */
package app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import kotlinx.android.synthetic.main.fragment_search.view.*
import app.util.ViewHelpers
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SearchFragment : AbstractSaveFragment() {

    companion object {
        /**
         * Needs no arguments, unlike the other fragments here.
         */
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity!! and the casts throw if the fragment is detached or the application and
        // component are of other types.
        val appComponent = (activity!!.applicationContext as App).getComponent() as AppComponentImpl

        db = appComponent.databaseProvider.get()

        settings = appComponent.preferencesProvider.get()

        theme = appComponent.getThemeColors()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Created again on each onViewCreated, so every new view gets fresh page fragments.
        val pages = listOf(
                SearchPageFragment.newInstance(0),
                SearchPageFragment.newInstance(1)
        )

        view.search_box.addTextChangedListener(SearchTextWatcher(this, pages))

        view.searchViewPager.adapter = app.ui.download.SearchPagerAdapter(this, fragmentManager!!, pages)

        view.searchViewPager.addOnPageChangeListener(SearchPageChangeListener(this, pages))

        val commonNavigator = CommonNavigator(context)

        commonNavigator.adapter = SearchPagerAdapter(this)

        view.indicator.navigator = commonNavigator

        // ties the tab indicator to the pager
        ViewPagerHelper.bind(view.indicator, view.searchViewPager)

        view.icClear.setOnClickListener(SearchClearClickListener(this))

        view.search_box.setOnEditorActionListener(SearchEditorActionListener(this))

        ViewHelpers.applyTheme(this, view.findViewById<CoordinatorLayout>(R.id.background))

        // The theme fields used from here on are set in onCreate, which runs first.
        view.app_bar.setBackgroundColor(theme.primaryColor())

        view.search_box.setTextColor(theme.textColor())

        view.search_box.setHintTextColor(theme.hintColor())

        ViewHelpers.applyTheme(this, view.icClear)

        ViewHelpers.applyTheme(this, view.icSearch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Always false, so this screen never enters selection mode.
     */
    override fun isSelectionMode(): Boolean {
        return false
    }

}
