/*
 * Appends one page of items to IgtvPreviewFragment. It sets the paging flags, then either checks
 * the first page for emptiness or removes the trailing entry of a later page. It stores the new
 * cursor and adds the items with a range-insert notification. The fragment's list and the rvTv
 * adapter must stay in step, since only positions are notified.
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

public final class TvPageConsumer implements Consumer<MediaResponse> {
   public final IgtvPreviewFragment fragment;

   @Override
   public final void accept(MediaResponse response) {
      // canLoadMore is cleared on every page arrival, whether or not more data exists.
      this.fragment.setCanLoadMore(false);
      boolean noMore;
      if (!response.data.isMoreAvailable()) {
         noMore = true;
      } else {
         noMore = false;
      }

      this.fragment.setLoading(noMore);
      // The empty cursor marks the first page, so it must be tested before setCursor below
      // replaces it.
      if (Intrinsics.areEqual(this.fragment.getCursor(), "")) {
         boolean empty;
         if (response.data.items.size() <= 0) {
            empty = true;
         } else {
            empty = false;
         }

         if (empty) {
            AppTextView noTv = (AppTextView)this.fragment.findCachedView(ViewIds.no_tv);
            Intrinsics.checkExpressionValueIsNotNull(noTv, "no_tv");
            noTv.setVisibility(View.VISIBLE);
         }
      } else {
         // drop the trailing placeholder item before appending the next page
         ArrayList items = this.fragment.getItems();
         items.remove(items.size() - 1);
         RecyclerView recycler = (RecyclerView)this.fragment.findCachedView(ViewIds.rvTv);
         Intrinsics.checkExpressionValueIsNotNull(recycler, "rvTv");
         RecyclerView.Adapter adapter = recycler.getAdapter();
         if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The removal position equals the new size: 13 entries become 12, and position 12 is
         // notified.
         adapter.notifyItemRemoved(this.fragment.getItems().size());
      }

      this.fragment.setCursor(response.data.nextMaxId);
      // posStart is taken before addAll. With an adapter count of 12 and 10 new items, positions
      // 12 to 21 are notified.
      int posStart = ((RecyclerView)this.fragment.findCachedView(ViewIds.rvTv))
          .getAdapter().getItemCount();
      this.fragment.getItems().addAll(response.data.items);
      RecyclerView recycler = (RecyclerView)this.fragment.findCachedView(ViewIds.rvTv);
      Intrinsics.checkExpressionValueIsNotNull(recycler, "rvTv");
      RecyclerView.Adapter adapter = recycler.getAdapter();
      if (adapter == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         int itemCount = response.data.items.size();
         adapter.notifyItemRangeInserted(posStart, itemCount);
         AppProgressView progress =
             (AppProgressView)this.fragment.findCachedView(ViewIds.progressIg);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressIg");
         progress.setVisibility(View.GONE);
      }
   }

   public TvPageConsumer(IgtvPreviewFragment fragment) {
      this.fragment = fragment;
   }
}
