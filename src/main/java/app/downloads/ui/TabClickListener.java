/*
 * Switches the downloads fragment's view pager to a tab's page when that tab's title is clicked.
 */
package app.downloads.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {

    public final PagerTabAdapter owner;

    /**
     * Page index this tab was created for in PagerTabAdapter.getTitleView.
     */
    public final int position;

    public TabClickListener(PagerTabAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ViewPager viewPager = (ViewPager) owner.fragment.findViewCached(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // ViewPager clamps an index past the adapter's count to the last page.
        viewPager.setCurrentItem(position);
    }
}
