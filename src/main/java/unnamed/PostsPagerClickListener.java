/*
 * Drives a post preview from buttons, choosing by an int code set at construction: code 0 leaves
 * through the host activity's back handling, and codes 1 and 2 step the posts pager one page
 * forward or back. A step past either end is ignored rather than wrapped.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;

import app.downloads.ViewIds;
import app.saver.share.PostPreviewFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * owner must be a PostPreviewFragment. Views are looked up with findCachedView.
 */
public final class PostsPagerClickListener implements View.OnClickListener {

	// 0: go back, 1: next page, 2: previous page
	public final int type;
	public final Object owner;

	public PostsPagerClickListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				FragmentActivity activity = ((PostPreviewFragment) owner).getActivity();
				// A detached fragment has no activity; throwNpe then throws, so the throw null
				// after it is not reached.
				if (activity != null) {
					activity.onBackPressed();
					return;
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			}
			case 1: {
				ViewPager viewPager = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager, "postsViewPager");
				int currentItem = viewPager.getCurrentItem();
				ViewPager viewPager2 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager2, "postsViewPager");
				androidx.viewpager.widget.PagerAdapter adapter = viewPager2.getAdapter();
				// A pager without an adapter fails here, since the page count is needed for the
				// bound check.
				if (adapter == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(adapter, "postsViewPager.adapter!!");
				// Moves forward only while a later page exists: with 3 pages, page 1 goes to 2,
				// but on page 2 the test 2 < 2 fails and nothing happens. An empty adapter gives 0
				// < -1, which is also a no-op.
				if (currentItem < adapter.getCount() - 1) {
					ViewPager viewPager3 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager3, "postsViewPager");
					ViewPager viewPager4 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager4, "postsViewPager");
					viewPager3.setCurrentItem(viewPager4.getCurrentItem() + 1);
					return;
				}
				return;
			}
			case 2: {
				ViewPager viewPager5 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager5, "postsViewPager");
				// Moves back only from pages above 0, so a click on page 0 does nothing.
				if (viewPager5.getCurrentItem() > 0) {
					ViewPager viewPager6 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager6, "postsViewPager");
					ViewPager viewPager7 = (ViewPager) ((PostPreviewFragment) owner).findCachedView(ViewIds.postsViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager7, "postsViewPager");
					viewPager6.setCurrentItem(viewPager7.getCurrentItem() - 1);
					return;
				}
				return;
			}
			default:
				// Codes outside 0 to 2 throw NullPointerException when clicked.
				throw null;
		}
	}
}
