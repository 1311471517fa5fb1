/*
 * Handles the wizard's next button. It reads the page count from the pager's adapter and the
 * current page, then either moves the pager forward by one page or, on the last page, sends a back
 * press to the hosting activity. The pager is looked up through the fragment's view cache on each
 * use, so a click only works while the fragment has a view.
 */
package app.saver.share;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class NextClickListener implements View.OnClickListener {
   public final WizardFragment fragment;

   @Override
   public final void onClick(View view) {
      ViewPager pager = (ViewPager)this.fragment.findViewCached(ViewIds.vp);
      Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
      androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
      // A pager without an adapter has no page count, so the click throws a NullPointerException
      // instead.
      if (adapter == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(adapter, "vp.adapter!!");
         int count = adapter.getCount();
         pager = (ViewPager)this.fragment.findViewCached(ViewIds.vp);
         Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
         // Example: with a count of 3, current item 2 gives 3 == 2 + 1 and closes the wizard,
         // while current item 1 moves to item 2.
         int current = pager.getCurrentItem();
         // On the last page close the wizard, otherwise move to the next page.
         if (count == current + 1) {
            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
            if (activity == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            // Closing goes through the activity's normal back handling rather than a direct call
            // from here.
            activity.onBackPressed();
         } else {
            pager = (ViewPager)this.fragment.findViewCached(ViewIds.vp);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
            ViewPager currentPager = (ViewPager)this.fragment.findViewCached(ViewIds.vp);
            Intrinsics.checkExpressionValueIsNotNull(currentPager, "vp");
            int next = currentPager.getCurrentItem() + 1;
            pager.setCurrentItem(next);
         }
      }
   }

   public NextClickListener(WizardFragment fragment) {
      this.fragment = fragment;
   }
}
