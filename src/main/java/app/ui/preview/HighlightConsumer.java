/*
 * Receives a highlights response from an RxJava subscription and either fills the highlight
 * preview fragment's list or shows its empty message. Views are looked up through the fragment's
 * findCachedView, so the fragment's view must exist when a response arrives. The progress view is
 * hidden on every non-null response, whichever branch runs.
 */
package app.ui.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import app.api.model.HighlightsResponse;
import app.api.model.ItemList;
import app.ui.download.PreviewHighlightAdapter;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import com.dalnera.saver.pro.ui.component.AppTextView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HighlightConsumer implements Consumer<HighlightsResponse> {
   public final HighlightPreviewFragment fragment;

   @Override
   public final void accept(HighlightsResponse response) {
      // A null response makes the Kotlin parameter check throw, so the throw null below is never
      // reached.
      if (response == null) {
         Intrinsics.checkParameterIsNotNull(null, "h");
         throw null;
      } else {
         ItemList itemList = response.data.tvChannel;
         // The list is shown when either tvChannel or tray has items, and the empty message
         // appears only when both are null or empty. For example, tvChannel null and a tray of
         // three items skips this block and builds the adapter.
         if (itemList == null || itemList.items.size() <= 0) {
            ArrayList items = response.data.tray;
            if (items == null || items.size() <= 0) {
               AppTextView noHighlight =
                   (AppTextView)this.fragment.findCachedView(ViewIds.no_highlight);
               Intrinsics.checkExpressionValueIsNotNull(noHighlight, "no_highlight");
               noHighlight.setVisibility(View.VISIBLE);
               AppProgressView progress =
                   (AppProgressView)this.fragment.findCachedView(ViewIds.progressHighlight);
               Intrinsics.checkExpressionValueIsNotNull(progress, "progressHighlight");
               progress.setVisibility(View.GONE);
               return;
            }
         }

         RecyclerView recycler = (RecyclerView)this.fragment.findCachedView(ViewIds.rvHighlight);
         Intrinsics.checkExpressionValueIsNotNull(recycler, "rvHighlight");
         // The adapter is given the whole response, not only the list that turned out non-empty.
         recycler.setAdapter(new PreviewHighlightAdapter(this.fragment, response));
         AppProgressView progress =
             (AppProgressView)this.fragment.findCachedView(ViewIds.progressHighlight);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressHighlight");
         progress.setVisibility(View.GONE);
      }
   }

   public HighlightConsumer(HighlightPreviewFragment fragment) {
      this.fragment = fragment;
   }
}
