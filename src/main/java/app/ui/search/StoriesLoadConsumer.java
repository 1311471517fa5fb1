/*
 * Handles a loaded story feed on the post search screen. It starts loading posts, then either
 * shows the story row with a StoryPreviewAdapter over the story items or hides the row when there
 * are none. Posts are requested before the stories are checked, so they load whether or not any
 * stories exist.
 */
package app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import app.api.model.StoryFeedResponse;
import app.ui.download.StoryPreviewAdapter;

import io.reactivex.functions.Consumer;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesLoadConsumer implements Consumer {
    public final SearchPostFragment postsFragment;

    public StoriesLoadConsumer(SearchPostFragment postsFragment) {
        this.postsFragment = postsFragment;
    }

    @Override
    public void accept(Object story) {
        StoryFeedResponse it = (StoryFeedResponse) story;
        if (it != null) {
            this.postsFragment.loadPosts();
            // getData and getStory are used without null checks; only the items collection itself
            // may be null.
            Collection items = it.getData().getStory().items;
            // A null or empty item list hides the story row.
            if (items == null || items.isEmpty()) {
                RecyclerView rvStories = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvStories);
                Intrinsics.checkExpressionValueIsNotNull(rvStories, "rvStories");
                rvStories.setVisibility(View.GONE);
                return;
            }
            RecyclerView rvStories2 = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvStories);
            Intrinsics.checkExpressionValueIsNotNull(rvStories2, "rvStories");
            rvStories2.setVisibility(View.VISIBLE);
            RecyclerView rvStories3 = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvStories);
            Intrinsics.checkExpressionValueIsNotNull(rvStories3, "rvStories");
            // A new adapter is set for each response, built over that response's items collection.
            rvStories3.setAdapter(new StoryPreviewAdapter(this.postsFragment, it.getData().getStory().items));
            return;
        }
        // Reached for a null response: checkParameterIsNotNull throws for the parameter named
        // story.
        Intrinsics.checkParameterIsNotNull(null, "story");
        throw null;
    }
}
