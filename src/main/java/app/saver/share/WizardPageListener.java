/*
 * Keeps the wizard's next-button label in step with the pager. On each page selection it compares
 * the new index with the adapter's last index, then shows the "go" string on the last page and
 * "next" on every other page. The scroll callbacks are not needed and stay empty.
 */
package app.saver.share;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import kotlin.jvm.internal.Intrinsics;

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
      Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
      androidx.viewpager.widget.PagerAdapter adapter = pager.getAdapter();
      // Without an adapter there is no page count, so this throws a NullPointerException.
      if (adapter == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      TextView button;
      androidx.fragment.app.Fragment owner;
      int textRes;
      Intrinsics.checkExpressionValueIsNotNull(adapter, "vp.adapter!!");
      // The last page shows "go" instead of "next".
      if (i == adapter.getCount() - 1) {
         button = (AppTextView)this.fragment.findViewCached(ViewIds.nextBtn);
         Intrinsics.checkExpressionValueIsNotNull(button, "nextBtn");
         owner = this.fragment;
         textRes = R.string.go;
         // getString resolves the label through the fragment, so the fragment must be attached to
         // a context when a page is selected.
         button.setText(owner.getString(textRes));
      } else {
         button = (AppTextView)this.fragment.findViewCached(ViewIds.nextBtn);
         Intrinsics.checkExpressionValueIsNotNull(button, "nextBtn");
         owner = this.fragment;
         textRes = R.string.next;
         button.setText(owner.getString(textRes));
      }
   }

   public WizardPageListener(WizardFragment fragment) {
      this.fragment = fragment;
   }
}
