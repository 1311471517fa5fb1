/*
 * Supplies a view pager with one page per downloaded MediaItem in the caller's list. Image types
 * from stories, posts, profiles and highlights get a photo page, and every other type gets a video
 * page. Pages are made fresh on each getItem call, and getItemPosition reports every page as gone,
 * so a data change rebuilds them all.
 */
package app.ui.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.saver.share.AbstractSaveFragment;
import app.downloads.ui.PhotoFragment;
import app.downloads.ui.VideoFragment;

import java.util.ArrayList;

public final class MediaPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<MediaItem> mediaModels;

    public MediaPagerAdapter(FragmentManager fm, ArrayList<MediaItem> mediaModels) {
        super(fm);
        this.mediaModels = mediaModels;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        int position = -2;
        return position;
    }

    @Override
    public Fragment getItem(int i) {
        AbstractSaveFragment page;
        // A type that matches none of the four image codes, including a code the enum does not
        // know, falls to the video page.
        if (this.mediaModels.get(i).type != MediaType.STORY_IMAGE.code && this.mediaModels.get(i).type != MediaType.POST_IMAGE.code && this.mediaModels.get(i).type != MediaType.PROFILE_IMAGE.code && this.mediaModels.get(i).type != MediaType.HIGHLIGHT_IMAGE.code) {
            page = VideoFragment.newInstance(this.mediaModels.get(i));
        } else {
            page = PhotoFragment.newInstance(this.mediaModels.get(i));
        }

        return page;
    }

    @Override
    public int getCount() {
        return this.mediaModels.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return "";
    }
}
