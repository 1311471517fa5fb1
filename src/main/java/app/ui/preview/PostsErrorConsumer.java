/*
 * Handles a failed posts request for the posts preview fragment. An empty cursor means the first
 * page failed, so the no_posts message is shown; otherwise the last entry of the fragment's list
 * is removed and the adapter is told. The progress view is hidden after either branch.
 */
package app.ui.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import com.dalnera.saver.pro.ui.component.AppTextView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PostsErrorConsumer implements Consumer<Throwable> {
   public final PostsPreviewFragment fragment;

   @Override
   public final void accept(Throwable throwable) {
      throwable.printStackTrace();

      // An exception thrown by these view updates is printed and not rethrown, for example when
      // there is no entry to remove. If it happens before the last step, the progress view stays
      // visible.
      try {
         if (Intrinsics.areEqual(this.fragment.getCursor(), "")) {
            AppTextView noPosts = (AppTextView)this.fragment.findCachedView(ViewIds.no_posts);
            Intrinsics.checkExpressionValueIsNotNull(noPosts, "no_posts");
            noPosts.setVisibility(View.VISIBLE);
         } else {
            // A later page failed: its footer goes, and the next scroll asks for the page again.
            this.fragment.getItems().remove(this.fragment.getItems().size() - 1);
            ((RecyclerView)this.fragment.findCachedView(ViewIds.rvPosts)).getAdapter().notifyItemRemoved(this.fragment.getItems().size());
            this.fragment.setCanLoadMore(false);
         }

         AppProgressView progress =
             (AppProgressView)this.fragment.findCachedView(ViewIds.progressPost);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressPost");
         progress.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public PostsErrorConsumer(PostsPreviewFragment fragment) {
      this.fragment = fragment;
   }
}
