/*
 * Supplies the tab strip for the profile pager: one title view per pager page and a wrap-style
 * indicator behind the selected tab. Count and titles are read from the profileViewPager's own
 * adapter on every call, so the strip follows the pager. The pager must have its adapter set
 * before the navigator asks, or Kotlin's NPE helper throws. Colors come from the fragment's theme,
 * reached through the load consumer's fragment field.
 */
package app.ui.preview;

import android.content.Context;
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

public final class ProfileTabProvider extends CommonNavigatorAdapter {
   public final ProfileLoadConsumer fragment;

   @Override
   public IPagerTitleView getTitleView(Context context, int index) {
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(null, "context");
         throw null;
      } else {
         SimplePagerTitleView titleView = new SimplePagerTitleView(context);
         titleView.setNormalColor(this.fragment.fragment.getTheme().getTextColor());
         titleView.setSelectedColor(this.fragment.fragment.getTheme().getSelectedTextColor());
         // The typeface is loaded from assets again for each title view that is built.
         titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf"));
         ViewPager pager =
             (ViewPager)this.fragment.fragment.findCachedView(ViewIds.profileViewPager);
         Intrinsics.checkExpressionValueIsNotNull(pager, "profileViewPager");
         PagerAdapter adapter = pager.getAdapter();
         if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            // Each tab's title is whatever the pager adapter returns for the same index, so tab
            // index and page index match.
            titleView.setText(adapter.getPageTitle(index));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            // Each tab gets its own listener carrying its index, which is used to switch the pager
            // on click.
            titleView.setOnClickListener(new TabClickListener(this, index));
            return titleView;
         }
      }
   }

   @Override
   public int getCount() {
      ViewPager pager =
          (ViewPager)this.fragment.fragment.findCachedView(ViewIds.profileViewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "profileViewPager");
      PagerAdapter adapter = pager.getAdapter();
      if (adapter == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(adapter, "profileViewPager.adapter!!");
         return adapter.getCount();
      }
   }

   @Override
   public IPagerIndicator getIndicator(Context context) {
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(null, "context");
         throw null;
      } else {
         WrapPagerIndicator indicator = new WrapPagerIndicator(context);
         // applyDimension multiplies dp by the screen density and the int cast truncates. At
         // density 1.5 this gives 12 px horizontal and 6 px vertical; at 2.625 it gives 21 and 10.
         float horizontalDp = 8;
         // 8 dp horizontal padding; vertical padding below uses 4 dp.
         indicator.setHorizontalPadding(
             (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalDp, context.getResources().getDisplayMetrics()));
         float verticalDp = 4;
         indicator.setVerticalPadding(
             (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalDp, context.getResources().getDisplayMetrics()));
         // The fill color is the theme's indicator color as it stands when the indicator is
         // created.
         indicator.setFillColor(this.fragment.fragment.getTheme().getIndicatorColor());
         return indicator;
      }
   }

   public ProfileTabProvider(ProfileLoadConsumer fragment) {
      this.fragment = fragment;
   }
}
