/*
 * Reruns the search when the user moves to another tab of the search pager. onPageSelected reads
 * the trimmed text from the search box and shows or hides the clear icon. For a keyword of two or
 * more characters, it calls search on the page fragment now in view. Only page selection is
 * handled; the scroll callbacks do nothing.
 */
package app.ui.search;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;

import com.dalnera.saver.pro.ui.component.AppEditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SearchFragment searchFragment;
    /**
     * Page fragments in pager order; the pager's current index picks from this list.
     */
    public final List pages;

    public SearchPageChangeListener(SearchFragment searchFragment, List pageProvider) {
        this.searchFragment = searchFragment;
        this.pages = pageProvider;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AppCompatEditText editText = (AppEditText) searchFragment.getCachedView(ViewIds.search_box);
        Intrinsics.checkExpressionValueIsNotNull(editText, "search_box");
        String text = String.valueOf(editText.getText());
        // Trimming means text made only of spaces counts as empty.
        String keyword = StringsKt.trim(text).toString();
        ImageView imageView;
        // The clear icon hides for blank text.
        int visibility = keyword.length() == 0 ? View.GONE : View.VISIBLE;
        if (visibility != View.VISIBLE) {
            imageView = (ImageView) searchFragment.getCachedView(ViewIds.icClear);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "icClear");
        } else {
            imageView = (ImageView) searchFragment.getCachedView(ViewIds.icClear);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "icClear");
        }
        imageView.setVisibility(visibility);
        // One-character keywords are not searched: "a" only updates the icon, while "ab" is sent
        // to search.
        if (keyword.length() > 1) {
            List pageList = pages;
            ViewPager searchViewPager = (ViewPager) searchFragment.getCachedView(ViewIds.searchViewPager);
            Intrinsics.checkExpressionValueIsNotNull(searchViewPager, "searchViewPager");
            // A list shorter than the pager throws IndexOutOfBoundsException here.
            SearchPageFragment fragment = (SearchPageFragment) pageList.get(searchViewPager.getCurrentItem());
            fragment.search(keyword);
        }
    }
}
