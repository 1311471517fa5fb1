/*
 * Applies one page of posts to the posts preview fragment. It updates the paging flags, handles
 * either the first-page empty case or the trailing list entry of a later page, stores the next
 * cursor, and appends the new items with a range-insert notification. The fragment's cursor
 * decides the branch, so it is read before setCursor overwrites it with this page's nextMaxId. The
 * fragment's list and the adapter must stay in step, because positions are notified instead of
 * reloading everything.
 */
package app.ui.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import app.api.model.MediaResponse;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import com.dalnera.saver.pro.ui.component.AppTextView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PostsPageConsumer implements Consumer<MediaResponse> {
   public final PostsPreviewFragment fragment;

   @Override
   public final void accept(MediaResponse response) {
      this.fragment.setCanLoadMore(false);
      boolean noMore;
      if (!response.data.isMoreAvailable()) {
         noMore = true;
      } else {
         noMore = false;
      }

      // setLoading receives true exactly when the response reports that no more data is available.
      this.fragment.setLoading(noMore);
      if (Intrinsics.areEqual(this.fragment.getCursor(), "")) {
         boolean empty;
         if (response.data.items.size() <= 0) {
            empty = true;
         } else {
            empty = false;
         }

         if (empty) {
            AppTextView noPosts = (AppTextView)this.fragment.findCachedView(ViewIds.no_posts);
            Intrinsics.checkExpressionValueIsNotNull(noPosts, "no_posts");
            noPosts.setVisibility(View.VISIBLE);
         }
      } else {
         // drop the trailing placeholder item before appending the next page
         ArrayList items = this.fragment.getItems();
         items.remove(items.size() - 1);
         RecyclerView recycler = (RecyclerView)this.fragment.findCachedView(ViewIds.rvPosts);
         Intrinsics.checkExpressionValueIsNotNull(recycler, "rvPosts");
         RecyclerView.Adapter adapter = recycler.getAdapter();
         if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // After the removal, the old last index equals the new size: a list of 21 entries loses
         // index 20, and position 20 is notified.
         adapter.notifyItemRemoved(this.fragment.getItems().size());
      }

      this.fragment.setCursor(response.data.nextMaxId);
      // The adapter count is read before addAll, so it marks where the new page begins. With a
      // count of 20 and 12 new items, notifyItemRangeInserted(20, 12) covers positions 20 to 31.
      int posStart = ((RecyclerView)this.fragment.findCachedView(ViewIds.rvPosts))
          .getAdapter().getItemCount();
      this.fragment.getItems().addAll(response.data.items);
      RecyclerView recycler = (RecyclerView)this.fragment.findCachedView(ViewIds.rvPosts);
      Intrinsics.checkExpressionValueIsNotNull(recycler, "rvPosts");
      RecyclerView.Adapter adapter = recycler.getAdapter();
      if (adapter == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         int itemCount = response.data.items.size();
         adapter.notifyItemRangeInserted(posStart, itemCount);
         AppProgressView progress =
             (AppProgressView)this.fragment.findCachedView(ViewIds.progressPost);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressPost");
         progress.setVisibility(View.GONE);
      }
   }

   public PostsPageConsumer(PostsPreviewFragment fragment) {
      this.fragment = fragment;
   }
}
