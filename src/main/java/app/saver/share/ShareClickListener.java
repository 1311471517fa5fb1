/*
 * Handles the share button on the preview screen. It logs the share, shows a progress dialog and
 * runs the share work in the background. If the background work fails, the error handler dismisses
 * the dialog; on success, the dialog is left to the share task, which receives it.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;

import app.api.model.FeedItem;
import app.base.Analytics;
import app.ui.dialog.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class ShareClickListener implements View.OnClickListener {
   public final PreviewTvFragment fragment;
   public final FeedItem item;

   @Override
   public final void onClick(View view) {
      Context context = this.fragment.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         Analytics.logTvRepostDirect(context);
         context = this.fragment.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The dialog is shown before the background work starts, so progress is visible while
            // the file is prepared.
            ProgressDialog progress = new ProgressDialog(context);
            progress.show();
            PreviewTvFragment thisRef = this.fragment;
            ShareVideoLambda shareTask = new ShareVideoLambda(this, progress);
            // doAsync runs shareTask off the main thread with the fragment as its receiver. The
            // lambda is the exception handler, which closes the dialog when the task throws.
            AsyncKt.doAsync(thisRef, error -> { progress.dismiss(); return kotlin.Unit.INSTANCE; }, shareTask);
         }
      }
   }

   public ShareClickListener(PreviewTvFragment fragment, FeedItem item) {
      this.fragment = fragment;
      this.item = item;
   }
}
