/*
 * Serves the buttons of a media preview, choosing by an int code fixed at construction: codes 0
 * and 1 move the preview pager one page forward or back within its bounds, and code 2 saves the
 * media item on the current page. The owner is kept as Object and cast to PreviewDetailsFragment
 * on each click. The saving path reads the fragment's media list and type through static
 * accessors.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.api.model.CarouselMedia;
import app.downloads.model.MediaType;
import app.share.preview.PreviewDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PreviewPagerClickListener implements View.OnClickListener {

	// 0: next page, 1: previous page, 2: save the current item
	public final int type;
	public final Object owner;

	public PreviewPagerClickListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				ViewPager viewPager = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager, "previewViewPager");
				int currentItem = viewPager.getCurrentItem();
				ViewPager viewPager2 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager2, "previewViewPager");
				androidx.viewpager.widget.PagerAdapter adapter = viewPager2.getAdapter();
				// Without an adapter there is no page count for the bound check, so throwNpe
				// throws here.
				if (adapter == null) {
					Intrinsics.throwNpe();
				}
				Intrinsics.checkExpressionValueIsNotNull(adapter, "previewViewPager.adapter!!");
				// Forward moves happen only before the last page: with 4 pages, page 2 goes to 3,
				// while on page 3 the check 3 < 3 fails and nothing changes.
				if (currentItem < adapter.getCount() - 1) {
					ViewPager viewPager3 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager3, "previewViewPager");
					ViewPager viewPager4 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager4, "previewViewPager");
					viewPager3.setCurrentItem(viewPager4.getCurrentItem() + 1);
					return;
				}
				return;
			}
			case 1: {
				ViewPager viewPager5 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
				Intrinsics.checkExpressionValueIsNotNull(viewPager5, "previewViewPager");
				// Backward moves happen only above page 0.
				if (viewPager5.getCurrentItem() > 0) {
					ViewPager viewPager6 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager6, "previewViewPager");
					ViewPager viewPager7 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager7, "previewViewPager");
					viewPager6.setCurrentItem(viewPager7.getCurrentItem() - 1);
					return;
				}
				return;
			}
			case 2: {
				// This local shadows the listener's type field, so from here on type is the
				// fragment's media code, not the click code.
				int type = PreviewDetailsFragment.getType((PreviewDetailsFragment) owner);
				// The TV code calls savePost, the story-image code calls saveStory and the
				// highlight-image code calls saveHighlight; every other code returns without
				// saving.
				if (type == MediaType.TV.code) {
					ArrayList<CarouselMedia> media = PreviewDetailsFragment.getMedia((PreviewDetailsFragment) owner);
					ViewPager viewPager8 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager8, "previewViewPager");
					// The pager position indexes the media list directly, so the list needs an
					// item at the current page, or get throws IndexOutOfBoundsException.
					CarouselMedia carouselMedia = media.get(viewPager8.getCurrentItem());
					// A null element at that position throws here, before the save call.
					Intrinsics.checkExpressionValueIsNotNull(carouselMedia, "mediaModels[previewViewPager.currentItem]");
					((PreviewDetailsFragment) owner).savePost(carouselMedia);
					return;
				} else if (type == MediaType.STORY_IMAGE.code) {
					ArrayList<CarouselMedia> media2 = PreviewDetailsFragment.getMedia((PreviewDetailsFragment) owner);
					ViewPager viewPager9 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager9, "previewViewPager");
					CarouselMedia carouselMedia2 = media2.get(viewPager9.getCurrentItem());
					Intrinsics.checkExpressionValueIsNotNull(carouselMedia2, "mediaModels[previewViewPager.currentItem]");
					((PreviewDetailsFragment) owner).saveStory(carouselMedia2);
					return;
				} else if (type == MediaType.HIGHLIGHT_IMAGE.code) {
					ArrayList<CarouselMedia> media3 = PreviewDetailsFragment.getMedia((PreviewDetailsFragment) owner);
					ViewPager viewPager10 = (ViewPager) ((PreviewDetailsFragment) owner).findCachedView(ViewIds.previewViewPager);
					Intrinsics.checkExpressionValueIsNotNull(viewPager10, "previewViewPager");
					CarouselMedia carouselMedia3 = media3.get(viewPager10.getCurrentItem());
					Intrinsics.checkExpressionValueIsNotNull(carouselMedia3, "mediaModels[previewViewPager.currentItem]");
					((PreviewDetailsFragment) owner).saveHighlight(carouselMedia3);
					return;
				} else {
					return;
				}
			}
			default:
				// Codes outside 0 to 2 throw NullPointerException on click.
				throw null;
		}
	}
}
