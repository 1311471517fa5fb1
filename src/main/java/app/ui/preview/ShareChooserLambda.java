/*
 * Final step of sharing the profile picture, passed to uiThread by ShareFileLambda and given the
 * fragment as its argument. It closes the progress dialog held by that ShareFileLambda, then opens
 * a system chooser titled with the share string for the prepared send intent.
 */
package app.ui.preview;

import android.content.Context;
import android.content.Intent;

import app.util.ViewHelpers;
import com.dalnera.saver.pro.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareChooserLambda extends Lambda implements Function1 {
   public final ShareFileLambda parent;
   public final Intent intent;

   public ShareChooserLambda(ShareFileLambda parent, Intent intent) {
      super(1);
      this.parent = parent;
      this.intent = intent;
   }

   @Override
   public Object invoke(Object arg) {
      PreviewProfileFragment fragment = (PreviewProfileFragment)arg;
      if (fragment == null) {
         Intrinsics.checkParameterIsNotNull(null, "it");
         throw null;
      } else {
         // The dialog is dismissed before the context checks, so a null context still closes it
         // and then throws.
         this.parent.dialog.dismiss();
         Context context = this.parent.parent.profileFragment.fragment.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            Intent shareIntent = this.intent;
            Context chooserContext = this.parent.parent.profileFragment.fragment.getContext();
            if (chooserContext == null) {
               Intrinsics.throwNpe();
               throw null;
            } else {
               // Both context arguments come from the same fragment's getContext, fetched
               // separately.
               ViewHelpers.startChooser(chooserContext, R.string.share, shareIntent, context);
               return Unit.INSTANCE;
            }
         }
      }
   }
}
