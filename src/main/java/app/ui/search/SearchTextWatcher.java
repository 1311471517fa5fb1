/*
 * Runs the search as the user types. afterTextChanged reads the trimmed text back from the search
 * box and toggles the clear icon. It then sends any keyword of two or more characters to the page
 * fragment in view. The other two callbacks do nothing. SearchPageChangeListener repeats the same
 * steps when the tab changes.
 */
package app.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import com.dalnera.saver.pro.ui.component.AppEditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment searchFragment;
    /**
     * Page fragments in pager order; the current pager index selects from this list.
     */
    public final List pages;

    public SearchTextWatcher(SearchFragment searchFragment, List pageProvider) {
        this.searchFragment = searchFragment;
        this.pages = pageProvider;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable p1) {

        // The text is read from the box itself rather than from the Editable passed in.
        AppCompatEditText editText = (AppEditText) searchFragment.getCachedView(ViewIds.search_box);
        Intrinsics.checkExpressionValueIsNotNull(editText, "search_box");
        String text = String.valueOf(editText.getText());
        String keyword = StringsKt.trim(text).toString();
        ImageView icClear;
        // The clear icon hides when the trimmed text is empty.
        int visibility = keyword.length() == 0 ? View.GONE : View.VISIBLE;
        if (visibility != View.VISIBLE) {
            icClear = (ImageView) searchFragment.getCachedView(ViewIds.icClear);
            Intrinsics.checkExpressionValueIsNotNull(icClear, "icClear");
        } else {
            icClear = (ImageView) searchFragment.getCachedView(ViewIds.icClear);
            Intrinsics.checkExpressionValueIsNotNull(icClear, "icClear");
        }
        icClear.setVisibility(visibility);
        // Each edit that leaves two or more characters starts a search; typing "cat" searches "ca"
        // and then "cat", while one character only updates the icon.
        if (keyword.length() > 1) {
            List pageList = pages;
            ViewPager searchViewPager = (ViewPager) searchFragment.getCachedView(ViewIds.searchViewPager);
            Intrinsics.checkExpressionValueIsNotNull(searchViewPager, "searchViewPager");
            // The current index must exist in pages, or get throws IndexOutOfBoundsException.
            SearchPageFragment fragment = (SearchPageFragment) pageList.get(searchViewPager.getCurrentItem());
            fragment.search(keyword);
        }

    }
}
