/*
 * Draws a row of small dots, one per page of a ViewPager, with the current page's dot drawn from a
 * separate selected drawable at double scale. setupWithViewPager rebuilds the dots from the
 * pager's adapter and records the pager's current page in currentItem. It then registers an
 * IndicatorPageListener built around this view, which uses the static accessors to read and write
 * currentItem. Both constructors set the same default drawables, a centred horizontal layout and
 * full-width, wrap-content layout params, so code-built and XML-inflated instances start alike.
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

import app.ui.pager.IndicatorPageListener;

import com.dalnera.saver.pro.R;

import org.jetbrains.annotations.NotNull;

public final class IndicatorView extends LinearLayout {
    /**
     * Index of the selected page, seeded from the pager in setupWithViewPager and afterwards
     * changed only through the static setter.
     */
    public int currentItem;
    /**
     * Listener last registered by setupWithViewPager, kept so that a later call can unregister it
     * first.
     */
    public OnPageChangeListener pageListener;
    /**
     * Background for unselected dots; changing it affects only dots built by a later
     * setupWithViewPager call.
     */
    @DrawableRes
    public int drawable;
    @DrawableRes
    public int drawableSelected;

    public IndicatorView(@NotNull Context context) {
        super(context, (AttributeSet) null);
        this.drawable = R.drawable.circle_indicator;
        this.drawableSelected = R.drawable.circle_indicator_selected;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setupWithViewPager(@NotNull ViewPager viewPager) {
        this.currentItem = viewPager.getCurrentItem();
        // Clearing earlier dots makes a repeated setup rebuild the row instead of appending to it.
        // The pager must already have an adapter, since getAdapter() is dereferenced without a
        // check.
        this.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int i = 0;

        // One dot per page; the current page's dot is enlarged and uses the selected drawable.
        for (int count = adapter.getCount(); i < count; ++i) {
            View imageView = new View(this.getContext());
            // Each dot is 4 by 4 dp converted to pixels and truncated to int. At density 2.0 that
            // is 8 by 8 px, with 3 dp (6 px) side margins and 4 dp (8 px) top and bottom margins.
            LayoutParams params = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.getContext().getResources().getDisplayMetrics()));
            params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, this.getContext().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.getContext().getResources().getDisplayMetrics()));
            imageView.setLayoutParams(params);
            int background;
            if (i == viewPager.getCurrentItem()) {
                // Scaling changes only drawing, not layout, so at density 2.0 the selected dot
                // shows as 16 px while still taking its 8 px slot, and the other dots do not
                // shift.
                imageView.setScaleX(2.0F);
                imageView.setScaleY(2.0F);
                background = this.drawableSelected;
            } else {
                background = this.drawable;
            }

            imageView.setBackgroundResource(background);
            this.addView(imageView);
        }

        // Unregistering the previous listener before adding the new one keeps repeated setup on
        // the same pager from stacking listeners.
        OnPageChangeListener oldListener = this.pageListener;
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }

        this.pageListener = new IndicatorPageListener(this);
        viewPager.addOnPageChangeListener(this.pageListener);
    }

    public IndicatorView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.drawable = R.drawable.circle_indicator;
        this.drawableSelected = R.drawable.circle_indicator_selected;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Accessors used by the page-change listener to track the selected page.
    public static final int getCurrentItem(IndicatorView $this) {
        return $this.currentItem;
    }

    public static final void setCurrentItem(IndicatorView $this, int currentItem) {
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
