/*
 * Animates a dot indicator when the page changes. The newly selected dot gets the selected
 * drawable and doubles in size. The previously selected dot goes back to the normal drawable and
 * size, and the indicator's stored current item is updated.
 */
package app.ui.pager;

import androidx.viewpager.widget.ViewPager;

import com.dalnera.saver.pro.ui.component.IndicatorView;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
   public final IndicatorView indicator;

   @Override
   public void onPageScrollStateChanged(int i) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   public IndicatorPageListener(IndicatorView indicator) {
      this.indicator = indicator;
   }

   @Override
   public void onPageSelected(int i) {
      // Enlarge the dot of the new page and shrink the previous one back.
      this.indicator.getChildAt(i).setBackgroundResource(this.indicator.getDrawableSelected());
      this.indicator.getChildAt(i).animate().scaleX(2.0F).scaleY(2.0F).start();
      IndicatorView view = this.indicator;
      // The previous dot is found through the stored current item, so it must be read before
      // setCurrentItem on the last line changes it.
      view.getChildAt(IndicatorView.getCurrentItem(view)).setBackgroundResource(this.indicator.getDrawable());
      view = this.indicator;
      view.getChildAt(IndicatorView.getCurrentItem(view)).animate().scaleX(1.0F).scaleY(1.0F).start();
      IndicatorView.setCurrentItem(this.indicator, i);
   }
}
