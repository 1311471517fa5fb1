/*
 * Handles two click actions on a photo screen, chosen by mode: mode 0 shows or hides the screen
 * chrome according to the caption's visibility, and mode 1 logs the media caption to analytics and
 * copies it to the clipboard. The host must be a PhotoFragment, since every branch casts it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.downloads.ViewIds;
import app.downloads.ui.PhotoFragment;
import app.base.Analytics;
import app.base.UiUtilsKt;

import com.dalnera.saver.pro.ui.component.AppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionToggleClickListener implements View.OnClickListener {
  /**
   * Selects the action; any value other than 0 or 1 makes onClick throw a NullPointerException.
   */
  public final int mode;
  public final Object host;

  @Override public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode == 1) {
        Context context2 = ((PhotoFragment)host).getContext();
        if (context2 != null) {
          Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
          Analytics.logCopyCaption(context2, ((PhotoFragment)host).media.caption);
          UiUtilsKt.copyToClipboard(((PhotoFragment)host).getContext(), ((PhotoFragment)host).media.caption);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      } else {
        throw null;
      }
    } else {
      TextView caption = (AppTextView) ((PhotoFragment)host).findCachedViewById(ViewIds.caption);
      Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
      // Only an alpha of exactly 0 counts as hidden, so a caption that is partly faded is treated
      // as visible and the click hides the chrome.
      if (caption.getAlpha() != 0.0F) {
        ((PhotoFragment) host).hideChrome();
      } else {
        ((PhotoFragment) host).showChrome();
      }
    }
  }

  public CaptionToggleClickListener(int mode, Object host) {
    this.mode = mode;
    this.host = host;
  }
}
