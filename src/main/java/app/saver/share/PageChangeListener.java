/*
 * Relays pager page changes to the post preview fragment, which restarts video playback for each
 * newly selected page; scroll progress and scroll state are ignored.
 */
package app.saver.share;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.fragment.playCurrentVideo();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public final PostPreviewFragment fragment;
    public PageChangeListener(PostPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
