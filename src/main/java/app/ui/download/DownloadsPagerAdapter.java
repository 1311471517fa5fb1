package app.ui.download;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnera.saver.pro.R;

import app.downloads.ui.DownloadsFragment;
import app.downloads.ui.DownloadsPageFragment;

import java.util.List;

public final class DownloadsPagerAdapter extends FragmentPagerAdapter {

    public final int[] titleIds;
    public final int[] tabTitleIds;
    public final List<Fragment> allFragments;
    public final List<Fragment> tvFragments;
    public final DownloadsFragment fragment;
    public List<? extends Fragment> currentFragments;

    public DownloadsPagerAdapter(DownloadsFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        // titleIds lines up index for index with allFragments (six tabs), and tabTitleIds with
        // tvFragments (three tabs). Keep each pair the same length.
        this.titleIds = new int[]{R.string.all, R.string.post, R.string.story, R.string.highlight, R.string.profile, R.string.tv};
        this.tabTitleIds = new int[]{R.string.all, R.string.post, R.string.tv};
        this.allFragments = kotlin.collections.CollectionsKt.listOf(new Fragment[]{DownloadsPageFragment.newInstance(0), DownloadsPageFragment.newInstance(1), DownloadsPageFragment.newInstance(2),
                DownloadsPageFragment.newInstance(3), DownloadsPageFragment.newInstance(4), DownloadsPageFragment.newInstance(5)});
        // The reduced set reuses arguments 0, 1 and 5, the same indexes whose titles are all, post
        // and tv.
        this.tvFragments = kotlin.collections.CollectionsKt.listOf(new Fragment[]{DownloadsPageFragment.newInstance(0), DownloadsPageFragment.newInstance(1), DownloadsPageFragment.newInstance(5)});
        // The page set is chosen once here, and getPageTitle follows the same set, so titles and
        // pages come from matching arrays even if the setting changes while this adapter lives.
        this.currentFragments = this.fragment.getSettings().showAllTabs() ? this.allFragments : this.tvFragments;
    }

    @Override
    public int getCount() {
        return this.currentFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Only the first tab title is padded, with two spaces on each side, so title T becomes "
        // T  ".
        String padding;
        if (i == 0) {
            padding = "  ";
        } else {
            padding = "";
        }
        StringBuilder builder = new StringBuilder(padding);
        Fragment host;
        int titleId;
        if (this.currentFragments == this.allFragments) {
            host = this.fragment;
            titleId = this.titleIds[i];
        } else {
            host = this.fragment;
            titleId = this.tabTitleIds[i];
        }

        return builder.append(host.getString(titleId)).append(padding).toString();
    }

    @Override
    public Fragment getItem(int i) {
        return this.currentFragments.get(i);
    }

    // The manager hands back the page it already holds (restored with the activity, or kept from
    // an earlier view), so the list keeps the page that is shown at each index.
    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        Fragment page = (Fragment) super.instantiateItem(container, i);
        ((List<Fragment>) this.currentFragments).set(i, page);
        return page;
    }
}
