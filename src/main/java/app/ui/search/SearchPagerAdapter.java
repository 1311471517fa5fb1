/*
 * Builds the tab strip for the search pager. The navigator calls getCount for the number of tabs,
 * getTitleView for each tab and getIndicator for the highlight. Count and titles are read from the
 * search ViewPager's own adapter, so that adapter must be set before the navigator asks. Colours
 * come from the fragment's theme, and every title uses the bundled regular font. Tapping a title
 * moves the pager to that tab through SearchTabClickListener.
 */
package app.ui.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class SearchPagerAdapter extends CommonNavigatorAdapter {
    /**
     * The fragment that owns the pager and the theme; SearchTabClickListener reads it through this
     * field too.
     */
    public final SearchFragment searchFragment;

    public SearchPagerAdapter(SearchFragment searchFragment) {
        super();
        this.searchFragment = searchFragment;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (context != null) {

            // The padding values below are in dp and are converted to pixels for the current
            // screen density.
            WrapPagerIndicator indicator = new WrapPagerIndicator(context);
            float horizontalPadding = 8;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // dp to px
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context!!.resources");
            // For example, 8dp becomes 24px at a density of 3.0.
            indicator.setHorizontalPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, resources.getDisplayMetrics()));
            float verticalPadding = 4;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Resources resources2 = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources2, "context!!.resources");
            // Converts 4dp the same way, for example to 12px at density 3.0. The int cast
            // truncates, so 8dp at density 1.33 gives 10.64, which becomes 10px.
            indicator.setVerticalPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalPadding, resources2.getDisplayMetrics()));
            // The fill colour is read from the fragment's theme each time an indicator is built.
            indicator.setFillColor(searchFragment.getTheme().getIndicatorColor());
            return indicator;
        }
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        if (context != null) {

            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setNormalColor(searchFragment.getTheme().getNormalColor());
            titleView.setSelectedColor(searchFragment.getTheme().getSelectedColor());
            // The font is loaded from assets on every call, once per tab; a missing asset makes
            // createFromAsset throw.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
            titleView.setTypeface(typeface);
            ViewPager searchViewPager = ((ViewPager) searchFragment.getCachedView(ViewIds.searchViewPager));
            Intrinsics.checkExpressionValueIsNotNull(searchViewPager, "searchViewPager");
            PagerAdapter adapter = searchViewPager.getAdapter();
            if (adapter != null) {
                // Titles come from the pager's adapter by index, so tab order follows page order.
                titleView.setText(adapter.getPageTitle(index));
                // Sizing in dp ignores the user's font scale setting, unlike sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                // Each title gets its own listener, which holds that title's index.
                titleView.setOnClickListener(new SearchTabClickListener(this, index));
                return titleView;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }

    @Override
    public int getCount() {
        ViewPager searchViewPager = ((ViewPager) searchFragment.getCachedView(ViewIds.searchViewPager));
        Intrinsics.checkExpressionValueIsNotNull(searchViewPager, "searchViewPager");
        PagerAdapter adapter = searchViewPager.getAdapter();
        if (adapter != null) {
            Intrinsics.checkExpressionValueIsNotNull(adapter, "searchViewPager.adapter!!");
            // The tab count always equals the pager's page count; a pager with no adapter throws
            // through throwNpe.
            return adapter.getCount();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
