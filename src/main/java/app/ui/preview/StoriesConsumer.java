/*
 * Fills the stories preview fragment from a stories response. A reel with items becomes a
 * StoryPreviewAdapter on the list, while a missing or empty reel shows the no_story message. Views
 * come from the fragment's getCachedView, and the progress view is hidden on every non-null
 * response.
 */
package app.ui.preview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import app.api.model.ItemsContainer;
import app.api.model.StoriesResponse;
import app.ui.download.StoryPreviewAdapter;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import com.dalnera.saver.pro.ui.component.AppTextView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesConsumer implements Consumer<StoriesResponse> {
   public final PreviewStoriesFragment fragment;

   @Override
   public final void accept(StoriesResponse story) {
      // A null response makes the Kotlin parameter check throw before any view is touched.
      if (story == null) {
         Intrinsics.checkParameterIsNotNull(null, "story");
         throw null;
      } else {
         ItemsContainer container = story.reel.reel;
         // A null container and zero items both take the empty branch; a reel with 5 items goes to
         // the adapter.
         if (container != null && container.items.size() > 0) {
            RecyclerView recycler = (RecyclerView)this.fragment.getCachedView(ViewIds.rvStories);
            Intrinsics.checkExpressionValueIsNotNull(recycler, "rvStories");
            recycler.setAdapter(new StoryPreviewAdapter(this.fragment,
               story.reel.reel.items));
         } else {
            AppTextView noStory = (AppTextView)this.fragment.getCachedView(ViewIds.no_story);
            Intrinsics.checkExpressionValueIsNotNull(noStory, "no_story");
            noStory.setVisibility(View.VISIBLE);
         }

         AppProgressView progress =
             (AppProgressView)this.fragment.getCachedView(ViewIds.progressStory);
         Intrinsics.checkExpressionValueIsNotNull(progress, "progressStory");
         progress.setVisibility(View.GONE);
      }
   }

   public StoriesConsumer(PreviewStoriesFragment fragment) {
      this.fragment = fragment;
   }
}
