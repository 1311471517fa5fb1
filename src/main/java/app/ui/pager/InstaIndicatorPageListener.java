/*
 * Swaps dot drawables on page selection without any scaling. The new dot gets the selected
 * drawable, the previous dot gets the normal drawable, and the stored current item moves to the
 * new index.
 */
package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

import com.dalnera.saver.pro.ui.component.InstaIndicatorView;

public final class InstaIndicatorPageListener implements ViewPager.OnPageChangeListener {
   public final InstaIndicatorView indicator;

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   public InstaIndicatorPageListener(InstaIndicatorView indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onPageSelected(int i) {
      this.indicator.getChildAt(i).setBackgroundResource(this.indicator.getDrawableSelected());
      InstaIndicatorView view = this.indicator;
      view.getChildAt(InstaIndicatorView.getCurrentItem(view)).setBackgroundResource(this.indicator.getDrawable());
      // The stored item is updated last, so the line above still finds the previous dot.
      InstaIndicatorView.setCurrentItem(this.indicator, i);
   }
}
