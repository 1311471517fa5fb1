/*
 * Supplies a view pager with one preview page per CarouselMedia entry: mediaType 2 gets a video
 * page, and any other value gets a photo page. Pages are built fresh in getItem from the shared
 * list, and getItemPosition reports every page as gone, so each data change rebuilds them all.
 * Titles are empty strings.
 */
package app.ui.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.model.CarouselMedia;
import app.saver.share.AbstractSaveFragment;
import app.share.preview.PhotoFragment;
import app.share.preview.PreviewVideoFragment;

import java.util.ArrayList;

public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the caller's own list, not a copy, so changes the caller makes show up once the
     * pager is told the data changed.
     */
    public final ArrayList<CarouselMedia> mediaModels;

    public CarouselPagerAdapter(FragmentManager fm, ArrayList<CarouselMedia> mediaModels) {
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
        if (this.mediaModels.get(i).mediaType == 2) {
            page = PreviewVideoFragment.newInstance(this.mediaModels.get(i));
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
