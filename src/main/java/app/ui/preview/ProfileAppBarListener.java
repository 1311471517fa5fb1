/*
 * Recolors the profile toolbar as its app bar changes state. When the bar is collapsed, the title
 * and back icon take the current theme and the fragment's toolbar controls are shown. In any other
 * state, both are drawn in white.
 */
package app.ui.preview;

import android.widget.ImageView;

import app.downloads.ViewIds;
import app.base.AppBarStateListener;
import app.util.ViewHelpers;
import com.google.android.material.appbar.AppBarLayout;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileAppBarListener extends AppBarStateListener {
   public final PreviewProfileFragment fragment;

   @Override
   public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
      if (appBarLayout == null) {
         Intrinsics.checkParameterIsNotNull(null, "appBarLayout");
         throw null;
      }

      if (state == null) {
         Intrinsics.checkParameterIsNotNull(null, "state");
         throw null;
      }

      // States are compared by enum name, so only COLLAPSED takes the themed branch and every
      // other state falls to the else branch. There -1 is 0xFFFFFFFF, opaque white as an ARGB
      // color.
      if (Intrinsics.areEqual(state.name(), State.COLLAPSED.name())) {
         AppTextView titleView =
             (AppTextView)fragment.findCachedView(ViewIds.title);
         ViewHelpers.applyTheme(fragment, titleView);
         ImageView backIcon =
             (ImageView)fragment.findCachedView(ViewIds.icBack);
         ViewHelpers.applyTheme(fragment, backIcon);
         fragment.showToolbarControls();
      } else {
         ((AppTextView)fragment.findCachedView(ViewIds.title)).setTextColor(-1);
         ((ImageView)fragment.findCachedView(ViewIds.icBack)).setColorFilter(-1);
      }

   }

   public ProfileAppBarListener(PreviewProfileFragment fragment) {
      this.fragment = fragment;
   }
}
