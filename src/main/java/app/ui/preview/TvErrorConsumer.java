/*
 * Handles a failed request for IgtvPreviewFragment. An empty cursor means the first page failed,
 * so no_tv is shown; otherwise the last list entry is removed and the adapter is told. The
 * progress view is hidden after either branch.
 */
package app.ui.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import com.dalnera.saver.pro.ui.component.AppTextView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TvErrorConsumer implements Consumer<Throwable> {
   public final IgtvPreviewFragment fragment;

   @Override
   public final void accept(Throwable throwable) {
      throwable.printStackTrace();

      // Failures inside these view updates, such as a list with no entry to remove or a missing
      // adapter, are printed and not rethrown. One that occurs before the last step leaves the
      // progress view visible.
      try {
         if (Intrinsics.areEqual(this.fragment.getCursor(), "")) {
            AppTextView noTv = (AppTextView)this.fragment.findCachedView(ViewIds.no_tv);
            Intrinsics.checkExpressionValueIsNotNull(noTv, "no_tv");
            noTv.setVisibility(View.VISIBLE);
         } else {
            // A later page failed: its footer goes, and the next scroll asks for the page again.
            this.fragment.getItems().remove(this.fragment.getItems().size() - 1);
            ((RecyclerView)this.fragment.findCachedView(ViewIds.rvTv)).getAdapter().notifyItemRemoved(this.fragment.getItems().size());
            this.fragment.setCanLoadMore(false);
         }

         AppProgressView progress =
             (AppProgressView)this.fragment.findCachedView(ViewIds.progressIg);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressIg");
         progress.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public TvErrorConsumer(IgtvPreviewFragment fragment) {
      this.fragment = fragment;
   }
}
