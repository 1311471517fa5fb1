/*
 * Supplies the pages of a how-to guide to a ViewPager. guideType picks one row of three drawable
 * screenshots and one title string. Each page is inflated from item_how_to with that title and the
 * screenshot for its position. instantiateItem adds the page to the container and returns the page
 * view itself as the key. isViewFromObject matches that key by identity, and destroyItem removes
 * the view again.
 */
package app.ui.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class HowToPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * Indexes both stepImages and stepTitles, so it must be 0 to 4. Any other value throws
     * ArrayIndexOutOfBoundsException on first use.
     */
    public final int guideType;
    public final int[][] stepImages;
    public final int[] stepTitles;

    public HowToPagerAdapter(Context context, int guideType) {
        super();

        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }

        // One row per guide, each with three pages ending in step_final. Rows 1 to 3 share the
        // profile screenshots and differ only in their title.
        int[][] iArr = new int[5][];
        iArr[0] = new int[]{R.drawable.post_step1, R.drawable.post_step2, R.drawable.step_final};
        iArr[1] = new int[]{R.drawable.profile_step1, R.drawable.profile_step2, R.drawable.step_final};
        iArr[2] = new int[]{R.drawable.profile_step1, R.drawable.profile_step2, R.drawable.step_final};
        iArr[3] = new int[]{R.drawable.profile_step1, R.drawable.profile_step2, R.drawable.step_final};
        iArr[4] = new int[]{R.drawable.ig_step1, R.drawable.ig_step2, R.drawable.step_final};
        this.context = context;
        this.guideType = guideType;
        this.stepImages = iArr;
        // Titles line up by index with the rows of stepImages. For example, guideType 2 gives
        // save_story with the profile images.
        this.stepTitles = new int[]{R.string.save_post, R.string.save_profile, R.string.save_story, R.string.save_highlight, R.string.save_ig};
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        if (container == null) {
            Intrinsics.checkParameterIsNotNull(null, "container");
            throw null;
        } else if (obj == null) {
            Intrinsics.checkParameterIsNotNull(null, "object");
            throw null;
        } else {
            container.removeView((View) obj);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container == null) {
            Intrinsics.checkParameterIsNotNull(null, "container");
            throw null;
        }

        // attachToRoot is false so the view is added explicitly below, once its content is set.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_how_to, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "frame");
        AppTextView appTextView = (AppTextView) view.findViewById(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(appTextView, "frame.title");
        // Every page of a guide shows the same title, and only the image changes with position.
        appTextView.setText(this.context.getText(this.stepTitles[this.guideType]));

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        // The boxed resource id makes Glide load it as an Android resource. For guideType 4 and
        // position 1 this is ig_step2.
        Integer stepImage = this.stepImages[this.guideType][position];
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder.load(stepImage);
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into((ImageView) view.findViewById(ViewIds.screenshot));

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        } else if (object == null) {
            Intrinsics.checkParameterIsNotNull(null, "object");
            throw null;
        } else {
            return view == object;
        }
    }

    @Override
    public int getCount() {
        // Returns the row length, which is three for every row built in the constructor.
        return this.stepImages[this.guideType].length;
    }
}
