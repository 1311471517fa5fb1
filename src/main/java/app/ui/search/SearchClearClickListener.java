/*
 * Clear icon handler on the search screen: it empties the search box, and if SearchTextWatcher is
 * attached to the box, that change then hides the clear icon.
 */
package app.ui.search;

import android.view.View;

import app.downloads.ViewIds;

import com.dalnera.saver.pro.ui.component.AppEditText;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchFragment searchFragment;

    public SearchClearClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onClick(View it) {
        AppEditText editText = (AppEditText) searchFragment.getCachedView(ViewIds.search_box);
        editText.setText("");
    }
}
