/*
 * Shows the preview controls again whenever the pager settles on a new page. The scroll and
 * scroll-state callbacks do nothing.
 */
package app.share.preview;

import androidx.viewpager.widget.ViewPager;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final PreviewDetailsFragment fragment;

    public PagerChangeListener(PreviewDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        this.fragment.showControls();
    }
}
