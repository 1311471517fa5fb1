/*
 * Handles a tap on one profile tab. It moves the pager to that tab's index and collapses the app
 * bar with animation, reaching both views through the tab provider's load consumer and its
 * fragment.
 */
package app.ui.preview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
   public final ProfileTabProvider owner;
   public final int index;

   public TabClickListener(ProfileTabProvider owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      ViewPager pager =
          (ViewPager)this.owner.fragment.fragment.findCachedView(ViewIds.profileViewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "profileViewPager");
      // The index was fixed when the tab view was built, so it matches the page the title came
      // from.
      pager.setCurrentItem(this.index);
      ((AppBarLayout)this.owner.fragment.fragment.findCachedView(ViewIds.app_bar))
          .setExpanded(false, true);
   }
}
