package app.ui.download;

import b.j.a.z;

import app.api.model.CarouselMedia;
import app.saver.share.AbstractSaveFragment;
import app.ui.fragment.share.PreviewPhotoFragment;
import app.share.preview.PreviewVideoFragment;

import java.util.ArrayList;

/**
 * Pager over the carousel entries of one post.
 */
public final class PostAdapter2 extends z {

    public final ArrayList<CarouselMedia> mediaModels;

    public PostAdapter2(b.j.a.o fm, ArrayList<CarouselMedia> mediaModels) {
        super(fm);
        this.mediaModels = mediaModels;
    }

    @Override
    public int a(Object object) {
        // POSITION_NONE: pages are recreated on every data change
        int position = -2;
        return position;
    }

    @Override
    public b.j.a.h_2 c(int i) {
        AbstractSaveFragment page;
        // Only mediaType 2 gets a video page. Any other value, including an unknown one, is shown
        // as a photo.
        if (this.mediaModels.get(i).mediaType == 2) {
            page = PreviewVideoFragment.newInstance(this.mediaModels.get(i));
        } else {
            page = PreviewPhotoFragment.newInstance(this.mediaModels.get(i));
        }

        return page;
    }

    @Override
    public int a() {
        return this.mediaModels.size();
    }

    /**
     * Pages have no titles.
     */
    @Override
    public CharSequence a(int i) {
        return "";
    }
}
