/*
 * Pairs a caller-supplied list of search pages with two title resources for a tabbed pager.
 * getCount uses the title array's length, so the list must hold at least two pages for getItem to
 * succeed, and any pages beyond two are never shown.
 */
package app.ui.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnera.saver.pro.R;

import app.ui.search.SearchFragment;
import app.ui.search.SearchPageFragment;

import java.util.List;

public final class SearchPagerAdapter extends FragmentPagerAdapter {

    public final int[] titleIds;
    public final List<SearchPageFragment> fragments;
    public final SearchFragment fragment;

    @Override
    public int getCount() {
        return this.titleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.fragment.getString(this.titleIds[i]);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public SearchPagerAdapter(SearchFragment fragment, FragmentManager fm, List<SearchPageFragment> fragments) {
        super(fm);
        this.fragment = fragment;
        this.fragments = fragments;
        this.titleIds = new int[]{R.string.top, R.string.tags};
    }
}
