package app.downloads.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.util.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class PagerTabAdapter extends h.a.a.a.b.a.a.a_2 {

    public final DownloadsFragment fragment;

    public PagerTabAdapter(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The tab count equals the pager adapter's page count; having no adapter throws.
     */
    @Override
    public int a() {
        ViewPager viewPager = (ViewPager) fragment.findViewCached(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            Intrinsics.checkExpressionValueIsNotNull(adapter, "viewPager.adapter!!");
            return adapter.getCount();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public h.a.a.a.b.a.a.c_2 a(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        h.a.a.a.b.a.b.a_2 indicator = new h.a.a.a.b.a.b.a_2(context);
        // Padding is 8 horizontally and 4 vertically; unit code 1 with these values gives
        // density-scaled sizes.
        indicator.setHorizontalPadding((int) ViewAnimator
                .a(context, "context!!.resources", 1, (float) 8));
        indicator.setVerticalPadding((int) ViewAnimator
                .a(context, "context!!.resources", 1, (float) 4));
        // Colours come from the host's colour scheme each time an indicator or title is created.
        indicator.setFillColor(fragment.getTheme().getIndicatorColor());
        return indicator;
    }

    /**
     * Builds the tab title for one index, taking its text from the pager adapter's page title for
     * that index.
     */
    @Override
    public h.a.a.a.b.a.a.d_2 a(Context context, int index) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        h.a.a.a.b.a.d.a_2 titleView = new h.a.a.a.b.a.d.a_2(context);
        titleView.setNormalColor(fragment.getTheme().getNormalColor());
        titleView.setSelectedColor(fragment.getTheme().getSelectedTextColor());
        // The font is loaded from assets for every tab; a missing file throws here.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf"));
        ViewPager viewPager = (ViewPager) fragment.findViewCached(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        titleView.setText(adapter.getPageTitle(index));
        // Unit 1 sets the size in scaled pixels, so it follows the user's font scale.
        titleView.setTextSize(1, 15.0f);
        titleView.setOnClickListener(new TabClickListener(this, index));
        return titleView;
    }
}
