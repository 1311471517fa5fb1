/*
 * Supplies the tab strip of a MagicIndicator navigator for the downloads fragment's view pager.
 * Each query reads the pager's current adapter, so the tab count and titles follow the pages, and
 * each tab's click listener moves the pager to that tab's index. Colours are read from the
 * fragment's theme on every call.
 */
package app.downloads.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public final class PagerTabAdapter extends CommonNavigatorAdapter {

    public final DownloadsFragment fragment;

    public PagerTabAdapter(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Throws if the pager has no adapter yet, so the adapter must be set before the navigator
        // asks for its count.
        ViewPager viewPager = (ViewPager) fragment.findViewCached(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            Intrinsics.checkExpressionValueIsNotNull(adapter, "viewPager.adapter!!");
            return adapter.getCount();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // Filled with the theme's indicator colour and padded around the selected title.
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        // Padding is 8 dp horizontally and 4 dp vertically.
        indicator.setHorizontalPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics()));
        indicator.setVerticalPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.getResources().getDisplayMetrics()));
        indicator.setFillColor(fragment.getTheme().getIndicatorColor());
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setNormalColor(fragment.getTheme().getNormalColor());
        titleView.setSelectedColor(fragment.getTheme().getSelectedTextColor());
        // The font is loaded from the app's assets again for each title created; a missing file
        // makes createFromAsset throw.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf"));
        ViewPager viewPager = (ViewPager) fragment.findViewCached(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Titles come from the pager adapter's getPageTitle for the same index, so tab i is
        // labelled like page i.
        titleView.setText(adapter.getPageTitle(index));
        // Uses dp rather than sp, so the size ignores the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        // Each tab gets its own listener bound to its index.
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }
}
