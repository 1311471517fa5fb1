/*
 * Pull-to-refresh handler for a search results page. onRefresh reads the search box from the host
 * activity. For a trimmed keyword of two or more characters, it disposes of the fragment's running
 * request and starts the search again. Otherwise it just stops the refresh spinner.
 */
package app.ui.search;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.downloads.ViewIds;

import com.dalnera.saver.pro.ui.component.AppEditText;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchPageFragment fragment;

    public SearchRefreshListener(SearchPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            Activity activity2 = activity;
            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
            // The box is found through the activity's views rather than through the fragment's
            // cached views.
            AppCompatEditText search_box = (AppEditText) activity2.findViewById(ViewIds.search_box);
            Intrinsics.checkExpressionValueIsNotNull(search_box, "activity!!.search_box");
            String keyword = String.valueOf(search_box.getText());
            if (StringsKt.trim(keyword).toString().length() > 1) {
                // The old subscription is disposed first, so its result is not delivered after the
                // new search starts.
                Disposable disposable = this.fragment.disposable;
                if (disposable != null) {
                    if (disposable != null) {
                        disposable.dispose();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                SearchPageFragment searchPageFragment = this.fragment;
                Activity activity3 = searchPageFragment.getActivity();
                if (activity3 != null) {
                    Activity e = activity3;
                    Intrinsics.checkExpressionValueIsNotNull(e, "activity!!");
                    AppCompatEditText search_box2 = (AppEditText) e.findViewById(ViewIds.search_box);
                    Intrinsics.checkExpressionValueIsNotNull(search_box2, "activity!!.search_box");
                    // The spinner is left running here; the result handler turns it off.
                    // search() skips the keyword it already has, so it is forgotten first.
                    searchPageFragment.setKeyword("");
                    // The text is trimmed before searching; for example, "  cat " is sent as
                    // "cat".
                    searchPageFragment.search(StringsKt.trim(String.valueOf(search_box2.getText())).toString());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // A blank or one-character keyword has nothing to refresh, so the spinner is stopped
            // at once.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) this.fragment.findCachedView(ViewIds.swipe);
            Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
            swipe.setRefreshing(false);
            return;
        }
        // Reached when the fragment has no activity.
        Intrinsics.throwNpe();
        throw null;
    }
}
