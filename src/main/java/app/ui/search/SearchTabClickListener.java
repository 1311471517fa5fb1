/*
 * Click handler for one tab title in the search tab strip: it moves the search ViewPager to the
 * page whose index it was built with. SearchPagerAdapter makes one listener per title, so the
 * index follows the pager's own page order.
 */
package app.ui.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTabClickListener implements View.OnClickListener {
    public final SearchPagerAdapter adapter;
    public final int index;

    public SearchTabClickListener(SearchPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        ViewPager searchViewPager = (ViewPager) adapter.searchFragment.getCachedView(ViewIds.searchViewPager);
        Intrinsics.checkExpressionValueIsNotNull(searchViewPager, "searchViewPager");
        // A plain setCurrentItem call, which animates to the page when the pager is already laid
        // out.
        searchViewPager.setCurrentItem(index);
    }
}
