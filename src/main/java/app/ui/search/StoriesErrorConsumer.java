/*
 * Handles a failed story load on the post search screen: it hides the story row and goes on to
 * load posts, so a story error does not stop the posts from appearing.
 */
package app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesErrorConsumer implements Consumer {
    public final SearchPostFragment postsFragment;

    public StoriesErrorConsumer(SearchPostFragment postsFragment) {
        this.postsFragment = postsFragment;
    }

    @Override
    public void accept(Object throwable) {
        String.valueOf((Throwable) throwable);
        RecyclerView rvStories = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvStories);
        Intrinsics.checkExpressionValueIsNotNull(rvStories, "rvStories");
        rvStories.setVisibility(View.GONE);
        // StoriesLoadConsumer also calls loadPosts, so posts are requested once the story request
        // ends, whichever way it ends.
        this.postsFragment.loadPosts();
    }
}
