package app.ui.download;

import b.j.a.C;

import com.dalnera.saver.pro.R;

import app.ui.search.SearchFragment;
import app.ui.search.SearchFragment2;

import java.util.List;

public final class SearchPagerAdapter extends C {

    /**
     * Two titles, top and tags. The count comes from titleIds, so the supplied fragments list must
     * hold at least two entries.
     */
    public final int[] titleIds;
    public final List<SearchFragment2> fragments;
    public final SearchFragment fragment;

    @Override
    public int a() {
        return this.titleIds.length;
    }

    @Override
    public CharSequence a(int i) {
        return this.fragment.a(this.titleIds[i]);
    }

    @Override
    public b.j.a.h_2 c(int position) {
        return this.fragments.get(position);
    }

    public SearchPagerAdapter(SearchFragment fragment, b.j.a.o fm, List<SearchFragment2> fragments) {
        super(fm);
        this.fragment = fragment;
        this.fragments = fragments;
        this.titleIds = new int[]{R.string.top, R.string.tags};
    }
}
