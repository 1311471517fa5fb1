/*
 * Link click listener that keeps a text view and the main activity; LinkResetRunnable resets the
 * pressed state of this text view.
 */
package app.ui.pager;

import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.dalnera.saver.pro.ui.component.AppTextView;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;

public final class ViewActivityHolder implements AutoLinkOnClickListener {
   public final AppTextView view;
   public final MainActivity activity;

   public ViewActivityHolder(AppTextView view, MainActivity activity) {
      this.view = view;
      this.activity = activity;
   }
}
