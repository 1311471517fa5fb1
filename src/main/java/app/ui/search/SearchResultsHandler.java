/*
 * RxJava consumer that turns a search response into the search page's list. It stops the
 * pull-to-refresh spinner, rebuilds the fragment's results list, and tells the RecyclerView's
 * adapter to redraw. The list is cleared and refilled in place. notifyDataSetChanged runs only
 * after the list is complete.
 */
package app.ui.search;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;

import app.downloads.ViewIds;
import app.api.model.HashtagStory;
import app.api.model.SearchResponse;
import app.api.model.SearchResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsHandler implements Consumer {
    public final SearchPageFragment fragment;

    @Override
    public void accept(Object o) {
        SearchResponse it = (SearchResponse) o;
        Intrinsics.checkParameterIsNotNull(it, "search");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.findCachedView(ViewIds.swipe);
        Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
        swipe.setRefreshing(false);
        // Clearing first keeps results from an earlier search out of the new list.
        fragment.results.clear();
        // The first row is a placeholder without a hashtag
        fragment.results.add(new HashtagStory());
        // Each result is wrapped in its own HashtagStory after the placeholder, so result k ends
        // up at row k+1. For example, 3 results give 4 rows, and an empty response gives only the
        // placeholder.
        Iterator<SearchResult> iterator = it.getData().getResults().iterator();
        while (iterator.hasNext()) {
            SearchResult result = iterator.next();
            HashtagStory story = new HashtagStory();
            story.hashtag = result;
            fragment.results.add(story);
        }
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.rvSearch);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvSearch");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A RecyclerView without an adapter throws NullPointerException here, after the list has
        // already been rebuilt.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public SearchResultsHandler(SearchPageFragment fragment) {
        this.fragment = fragment;
    }
}
