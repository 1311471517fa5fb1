package app.saver.share;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

/**
 * Switches the wizard's button text between "next" and "go" as pages change.
 */
public final class WizardPageListener implements ViewPager.OnPageChangeListener {
   public final WizardFragment fragment;

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {
   }

   @Override
   public void onPageSelected(int i) {
      ViewPager pager = (ViewPager)this.fragment.findViewCached(ViewIds.vp);
      g.b.b.d_2.a(pager, "vp");
      androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
      if (adapter == null) {
         g.b.b.d_2.a();
         throw null;
      }
      TextView button;
      androidx.fragment.app.Fragment owner;
      int textRes;
      g.b.b.d_2.a(adapter, "vp.adapter!!");
      // The last page shows "go" instead of "next".
      if (i == adapter.getCount() - 1) {
         button = (AppTextView)this.fragment.findViewCached(ViewIds.nextBtn);
         g.b.b.d_2.a(button, "nextBtn");
         owner = this.fragment;
         textRes = R.string.go;
         button.setText(owner.getString(textRes));
      } else {
         button = (AppTextView)this.fragment.findViewCached(ViewIds.nextBtn);
         g.b.b.d_2.a(button, "nextBtn");
         owner = this.fragment;
         textRes = R.string.next;
         button.setText(owner.getString(textRes));
      }
   }

   public WizardPageListener(WizardFragment fragment) {
      this.fragment = fragment;
   }
}
