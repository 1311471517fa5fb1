/*
 * Fills a search results page from a hashtag search response. accept stops the pull-to-refresh
 * spinner and rebuilds the fragment's results: an empty HashtagStory first, then every entry that
 * has a hashtag. It then redraws the whole list. Entries without a hashtag are reset and left out.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.downloads.ViewIds;
import app.api.model.HashtagStoriesResponse;
import app.api.model.HashtagStory;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultConsumer implements Consumer {
    public final SearchPageFragment fragment;

    public SearchResultConsumer(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object search) {
        HashtagStoriesResponse hashtagStoriesResponse = (HashtagStoriesResponse) search;
        if (hashtagStoriesResponse != null) {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipe);
            Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
            int i = 0;
            swipe.setRefreshing(false);
            // results is cleared, not appended to, so each response replaces the last one. The
            // empty HashtagStory put first means results has one entry even with no matches; for
            // example, 5 entries with 2 lacking a hashtag give a size of 4.
            this.fragment.results.clear();
            this.fragment.results.add(new HashtagStory());
            int size = hashtagStoriesResponse.data.list.size();
            for (; i < size; i++) {
                if (hashtagStoriesResponse.data.list.get(i).hashtag == null) {
                    // reset is applied to the response's entry only; that entry never reaches
                    // results.
                    hashtagStoriesResponse.data.list.get(i).reset();
                } else {
                    this.fragment.results.add(hashtagStoriesResponse.data.list.get(i));
                }
            }
            RecyclerView rvSearch = (RecyclerView) this.fragment.findCachedView(ViewIds.rvSearch);
            Intrinsics.checkExpressionValueIsNotNull(rvSearch, "rvSearch");
            RecyclerView.Adapter adapterRemoveAds = rvSearch.getAdapter();
            if (adapterRemoveAds != null) {
                // The whole list is refreshed because it was rebuilt rather than edited row by
                // row.
                adapterRemoveAds.notifyDataSetChanged();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // Reached for a null response: checkParameterIsNotNull throws for the parameter named
            // search.
            Intrinsics.checkParameterIsNotNull(null, "search");
            throw null;
        }
    }
}
