package app.ui.download;

import b.j.a.C;

import com.dalnera.saver.pro.R;

import app.downloads.ui.DownloadsFragment;
import app.downloads.ui.DownloadsFragment2;

import common.util.Helpers;

import java.util.List;

public final class DownloadsPagerAdapter extends C {

    public final int[] titleIds;
    public final int[] tabTitleIds;
    public final List<b.j.a.h_2> allFragments;
    public final List<b.j.a.h_2> tvFragments;
    public final DownloadsFragment fragment;
    public List<? extends b.j.a.h_2> currentFragments;

    public DownloadsPagerAdapter(DownloadsFragment fragment, b.j.a.o fm) {
        super(fm);
        this.fragment = fragment;
        // titleIds lines up index for index with allFragments (six tabs), and tabTitleIds with
        // tvFragments (three tabs). Keep each pair the same length.
        this.titleIds = new int[]{R.string.all, R.string.post, R.string.story, R.string.highlight, R.string.profile, R.string.tv};
        this.tabTitleIds = new int[]{R.string.all, R.string.post, R.string.tv};
        this.allFragments = g.a.a_2.a(new b.j.a.h_2[]{DownloadsFragment2.newInstance(0), DownloadsFragment2.newInstance(1), DownloadsFragment2.newInstance(2),
                DownloadsFragment2.newInstance(3), DownloadsFragment2.newInstance(4), DownloadsFragment2.newInstance(5)});
        // The reduced set reuses arguments 0, 1 and 5, the same indexes whose titles are all, post
        // and tv.
        this.tvFragments = g.a.a_2.a(new b.j.a.h_2[]{DownloadsFragment2.newInstance(0), DownloadsFragment2.newInstance(1), DownloadsFragment2.newInstance(5)});
        // The page set is chosen once here, but a(int) reads showAllTabs on every call. If the
        // setting changes while this adapter lives, titles and pages come from different arrays.
        this.currentFragments = this.fragment.getSettings().showAllTabs() ? this.allFragments : this.tvFragments;
    }

    @Override
    public int a() {
        return this.currentFragments.size();
    }

    @Override
    public CharSequence a(int i) {
        // Only the first tab title is padded, with two spaces on each side, so title T becomes "
        // T  ".
        String padding;
        if (i == 0) {
            padding = "  ";
        } else {
            padding = "";
        }
        StringBuilder builder = Helpers.builderOf(padding);
        b.j.a.h_2 host;
        int titleId;
        if (this.fragment.getSettings().showAllTabs()) {
            host = this.fragment;
            titleId = this.titleIds[i];
        } else {
            host = this.fragment;
            titleId = this.tabTitleIds[i];
        }

        return builder.append(host.a(titleId)).append(padding).toString();
    }

    @Override
    public b.j.a.h_2 c(int i) {
        return this.currentFragments.get(i);
    }
}
