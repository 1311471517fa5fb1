/*
 * Backs a profile screen's tabs with five pages: bio, posts, stories, highlights and TV. All five
 * are built from the same ProfileResponse, and all but the bio page also get the fragment's
 * username. pages and titleIds are parallel lists, so index i of one must match index i of the
 * other. getCount reads only titleIds' length, so both must change together. The pages are created
 * once in the constructor, and getItem hands out those same instances.
 */
package app.ui.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnera.saver.pro.R;

import app.api.model.ProfileResponse;
import app.saver.share.AbstractSaveFragment;
import app.ui.preview.HighlightPreviewFragment;
import app.ui.preview.IgtvPreviewFragment;
import app.ui.preview.PostsPreviewFragment;
import app.ui.preview.PreviewProfileFragment;
import app.ui.preview.PreviewStoriesFragment;
import app.ui.preview.ProfileAboutFragment;

import java.util.List;

public final class ProfileTabsAdapter extends FragmentPagerAdapter {

    public final int[] titleIds;
    public final List<AbstractSaveFragment> pages;
    public final PreviewProfileFragment fragment;

    @Override
    public int getCount() {
        return this.titleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String padding;
        if (position == 0) {
            padding = "   ";
        } else {
            padding = "";
        }
        // Only the first tab title gets three spaces before and after it; the other titles are
        // returned unpadded.
        return new StringBuilder(padding).append(this.fragment.getString(this.titleIds[position])).append(padding).toString();
    }

    @Override
    public Fragment getItem(int position) {
        return this.pages.get(position);
    }

    /**
     * All five pages are created eagerly here. FragmentPagerAdapter calls getItem only for a
     * position the manager does not already hold, so after a restore the restored pages are shown
     * instead of these.
     */
    public ProfileTabsAdapter(PreviewProfileFragment fragment, ProfileResponse pr, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
        this.pages = kotlin.collections.CollectionsKt.listOf(new AbstractSaveFragment[]{ProfileAboutFragment.newInstance(pr), PostsPreviewFragment.newInstance(pr, this.fragment.getUsername()),
                PreviewStoriesFragment.newInstance(pr, this.fragment.getUsername()), HighlightPreviewFragment.newInstance(pr, this.fragment.getUsername()),
                IgtvPreviewFragment.newInstance(pr, this.fragment.getUsername())});
        this.titleIds = new int[]{R.string.bio, R.string.posts, R.string.stories, R.string.highlight, R.string.tv};
    }
}
