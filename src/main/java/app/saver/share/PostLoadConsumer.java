/*
 * Receives the loaded post for the preview screen. An error code of 1 shows the private-account
 * notice, logs the event and hides the post loader. Any other code passes the first media item to
 * the fragment for binding.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.downloads.ViewIds;
import app.api.model.FeedItem;
import app.api.model.MediaResponse;
import app.base.Analytics;
import com.dalnera.saver.pro.ui.component.AppProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class PostLoadConsumer<T> implements io.reactivex.functions.Consumer {
   public final PreviewTvFragment fragment;

   @Override
   public void accept(Object value) {
      MediaResponse post = (MediaResponse)value;
      // A null post fails the argument null check and throws instead of being handled.
      if (post == null) {
         Intrinsics.checkParameterIsNotNull(null, "post");
         throw null;
      }

      // Only the value 1 takes this branch; every other value, including 0, is treated as success.
      if (post.error == 1) {
         LinearLayout privateAccount = (LinearLayout)this.fragment.findViewCached(ViewIds.private_account);
         Intrinsics.checkExpressionValueIsNotNull(privateAccount, "private_account");
         privateAccount.setVisibility(View.VISIBLE);
         Context context = this.fragment.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         Analytics.logTvSaved(context, true, "in_app");
         AppProgressView progress = (AppProgressView)this.fragment.findViewCached(ViewIds.postProgress);
         Intrinsics.checkExpressionValueIsNotNull(progress, "postProgress");
         progress.setVisibility(View.GONE);
      } else {
         PreviewTvFragment target = this.fragment;
         // This assumes at least one item. An empty list makes get(0) throw
         // IndexOutOfBoundsException, and a null first item fails the null check below.
         Object first = post.data.items.get(0);
         Intrinsics.checkExpressionValueIsNotNull(first, "post.data.items[0]");
         FeedItem item = (FeedItem)first;
         target.bindTv(item);
      }
   }

   public PostLoadConsumer(PreviewTvFragment fragment) {
      this.fragment = fragment;
   }
}
