/*
 * Appends one page of posts to the search post list. accept updates the fragment's paging flags.
 * It then either hides the first-load spinner or removes the last list entry, and stores the
 * response's next cursor in the query field. Finally it adds the new items and tells the adapter
 * exactly which range was inserted. An empty query marks the first page.
 */
package app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ViewIds;
import app.api.model.ItemsResponse;

import com.dalnera.saver.pro.ui.component.AppProgressView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PostsLoadConsumer implements Consumer {
    public final SearchPostFragment postsFragment;

    public PostsLoadConsumer(SearchPostFragment postsFragment) {
        this.postsFragment = postsFragment;
    }

    @Override
    public void accept(Object o) {
        ItemsResponse it = (ItemsResponse) o;
        // hasMore is forced false and loading is set to the opposite of moreAvailable; for
        // example, moreAvailable true gives loading false.
        this.postsFragment.setHasMore(false);
        this.postsFragment.setLoading(!it.data.moreAvailable);
        // An empty query means no page has been read yet, so only the spinner is hidden. Later
        // pages drop the last entry of items instead, which must exist, or remove(-1) throws
        // IndexOutOfBoundsException.
        if (Intrinsics.areEqual((Object) this.postsFragment.getQuery(), (Object) "")) {
            AppProgressView searchProgress = (AppProgressView) this.postsFragment.getCachedView(ViewIds.searchProgress);
            Intrinsics.checkExpressionValueIsNotNull(searchProgress, "searchProgress");
            searchProgress.setVisibility(View.GONE);
        } else {
            this.postsFragment.items.remove(this.postsFragment.items.size() - 1);
            RecyclerView rvPosts = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvPosts);
            Intrinsics.checkExpressionValueIsNotNull(rvPosts, "rvPosts");
            RecyclerView.Adapter adapter = rvPosts.getAdapter();
            if (adapter != null) {
                // The new size equals the index the removed entry had; for example, 11 items lose
                // index 10, and row 10 is reported removed.
                adapter.notifyItemRemoved(this.postsFragment.items.size());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.postsFragment.setLoading(!it.data.moreAvailable);
        // nextMaxId replaces the query, so unless it is empty, the next call takes the removal
        // branch above.
        this.postsFragment.setQuery(it.data.nextMaxId);
        // posStart is read before addAll; with 10 items and 20 new ones, rows 10 to 29 are
        // reported inserted.
        int posStart = this.postsFragment.items.size();
        this.postsFragment.items.addAll(it.data.getItems());
        RecyclerView rvPosts2 = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvPosts);
        Intrinsics.checkExpressionValueIsNotNull(rvPosts2, "rvPosts");
        RecyclerView.Adapter adapter2 = rvPosts2.getAdapter();
        if (adapter2 != null) {
            RecyclerView rvPosts3 = (RecyclerView) this.postsFragment.getCachedView(ViewIds.rvPosts);
            Intrinsics.checkExpressionValueIsNotNull(rvPosts3, "rvPosts");
            RecyclerView.Adapter adapter3 = rvPosts3.getAdapter();
            if (adapter3 != null) {
                Intrinsics.checkExpressionValueIsNotNull(adapter3, "rvPosts.adapter!!");
                adapter2.notifyItemRangeInserted(posStart, it.data.getItems().size());
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
