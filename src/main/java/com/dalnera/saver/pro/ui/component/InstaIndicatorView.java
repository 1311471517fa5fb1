/*
 * Draws a row of thin bars across the screen width, one per page of a ViewPager, with the current
 * page's bar using a selected drawable and the rest a plain one. setupWithViewPager rebuilds the
 * bars from the pager's adapter and stores the pager's current page in currentItem. It then
 * registers an InstaIndicatorPageListener built on this view, which reaches currentItem through
 * the static accessors. Both constructors apply the same defaults, so code-built and XML-inflated
 * instances start alike.
 */
package com.dalnera.saver.pro.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.ui.pager.InstaIndicatorPageListener;

import com.dalnera.saver.pro.R;

import org.jetbrains.annotations.NotNull;

public final class InstaIndicatorView extends LinearLayout {
    /**
     * Index of the selected page, seeded from the pager during setup and afterwards changed only
     * through the static setter.
     */
    public int currentItem;
    /**
     * Listener last registered by setupWithViewPager, kept so that the next call can unregister it
     * before adding a new one.
     */
    public OnPageChangeListener pageListener;
    @DrawableRes
    public int drawable;
    @DrawableRes
    public int drawableSelected;

    public InstaIndicatorView(@NotNull Context context) {
        super(context, (AttributeSet) null);
        this.drawable = R.drawable.round_rect_translucent;
        this.drawableSelected = R.drawable.round_rect_white;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setupWithViewPager(@NotNull ViewPager viewPager) {
        this.currentItem = viewPager.getCurrentItem();
        // Clearing old bars makes repeated setup rebuild the row rather than append to it. The
        // adapter must already be set on the pager, since it is dereferenced without a check.
        this.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int i = 0;

        // Segments share the screen width equally, one per page.
        for (int count = adapter.getCount(); i < count; ++i) {
            View imageView = new View(this.getContext());
            // Width comes from the display metrics, not from this view's measured size, so the bar
            // sizes assume the row spans the whole screen.
            int width = this.getContext().getResources().getDisplayMetrics().widthPixels;
            // Each bar is (screenWidth - 2 dp) / pageCount - 2 dp wide and 2 dp high, in pixels.
            // At 1080 px, density 2.0 and 4 pages: (1080 - 4) / 4 - 4 = 265 px. Adding 1 dp (2 px)
            // margins on each side gives 269 px per bar and 1076 px in total. With zero pages the
            // loop never runs, so this division is never reached.
            LayoutParams params = new LayoutParams((width - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.getContext().getResources().getDisplayMetrics())) / viewPager.getAdapter().getCount() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.getContext().getResources().getDisplayMetrics())
                    , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.getContext().getResources().getDisplayMetrics()));
            params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this.getContext().getResources().getDisplayMetrics()));
            imageView.setLayoutParams(params);
            // The bar for the pager's current page gets drawableSelected and every other bar gets
            // drawable; no scaling is applied here.
            imageView.setBackgroundResource(i == viewPager.getCurrentItem() ? this.drawableSelected : this.drawable);
            this.addView(imageView);
        }

        // Removing the previous listener first keeps repeated setup on the same pager from leaving
        // several listeners attached.
        OnPageChangeListener oldListener = this.pageListener;
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }

        this.pageListener = new InstaIndicatorPageListener(this);
        viewPager.addOnPageChangeListener(this.pageListener);
    }

    public InstaIndicatorView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.drawable = R.drawable.round_rect_translucent;
        this.drawableSelected = R.drawable.round_rect_white;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Accessors used by the page-change listener to track the selected page.
    public static final int getCurrentItem(InstaIndicatorView $this) {
        return $this.currentItem;
    }

    public static final void setCurrentItem(InstaIndicatorView $this, int currentItem) {
        $this.currentItem = currentItem;
    }

    @DrawableRes
    public final int getDrawable() {
        return this.drawable;
    }

    public final void setDrawable(@DrawableRes int drawable) {
        this.drawable = drawable;
    }

    @DrawableRes
    public final int getDrawableSelected() {
        return this.drawableSelected;
    }

    public final void setDrawableSelected(@DrawableRes int drawableSelected) {
        this.drawableSelected = drawableSelected;
    }
}
