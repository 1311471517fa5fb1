/*
 * Builds one tappable 50dp row in code: an accent-tinted icon at the start, a title filling the
 * row, and a 1dp divider at the bottom, all stacked in a FrameLayout. The constructor creates the
 * three children and sizes each one by converting dp through the display metrics. It then adds
 * them in the order icon, title, divider, so the divider draws last and on top. Callers use the
 * getters to set the icon image and text, while the setters only swap the fields.
 */
package app.howto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The children overlap because FrameLayout stacks them. The title stays clear of the icon through
 * its left padding, not through a separate layout.
 */
public final class HowToStepItemView extends FrameLayout {

    public View dash;

    public ImageView icon;

    public AppTextView title;

    /**
     * Every size goes through TypedValue.applyDimension, and the int cast drops any fraction. On a
     * screen with density 2.0, the 50dp row becomes 100px and the 16dp margins become 32px.
     */
    public HowToStepItemView(Context context) {
        super(context);

        // A null context ends in an exception here, before any child view is created.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }

        this.title = new AppTextView(context);
        this.icon = new ImageView(context);
        this.dash = new View(context);

        // Clickable and focusable let the background set below react to presses and focus.
        setClickable(true);
        setFocusable(true);

        // Reads selectableItemBackground from the current theme so the touch feedback matches the
        // app theme. The TypedArray is recycled as soon as its drawable is taken.
        int[] attrs = {R.attr.selectableItemBackground};
        TypedArray a = getContext().obtainStyledAttributes(attrs);
        setBackground(a.getDrawable(0));
        a.recycle();

        Context heightContext = getContext();
        if (heightContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Every size below is in dp: 50 for row height, 50 by 50 for the icon, and so on.
        final int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, heightContext.getResources().getDisplayMetrics());

        // The row is full width with a fixed 50dp height, and the parent that lays it out reads
        // these params.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight));

        Context iconWidthContext = getContext();
        if (iconWidthContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        final int iconWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, iconWidthContext.getResources().getDisplayMetrics());

        Context iconHeightContext = getContext();
        if (iconHeightContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // A square 50 by 50dp box lets the icon fill the row's full height.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, iconHeightContext.getResources().getDisplayMetrics()));
        // The icon keeps to the start of the row.
        iconParams.gravity = Gravity.LEFT;

        // The icon gets the same 16dp on both sides, and the title padding below depends on this
        // value.
        final int margin = 16;

        Context leftMarginContext = getContext();
        if (leftMarginContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        iconParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) margin, leftMarginContext.getResources().getDisplayMetrics());

        Context rightMarginContext = getContext();
        if (rightMarginContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        iconParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) margin, rightMarginContext.getResources().getDisplayMetrics());
        icon.setLayoutParams(iconParams);

        // Local alias of the same ImageView as the field.
        ImageView icon = this.icon;

        // 12dp of padding on every side leaves a 26 by 26dp area inside the 50dp box for the
        // drawable.
        final int size1 = 12;

        Context paddingLeftContext = getContext();
        if (paddingLeftContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size1, paddingLeftContext.getResources().getDisplayMetrics());

        Context paddingTopContext = getContext();
        if (paddingTopContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size1, paddingTopContext.getResources().getDisplayMetrics());

        Context paddingRightContext = getContext();
        if (paddingRightContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int paddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size1, paddingRightContext.getResources().getDisplayMetrics());

        Context paddingBottomContext = getContext();
        if (paddingBottomContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        icon.setPadding(paddingLeft, paddingTop, paddingRight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size1, paddingBottomContext.getResources().getDisplayMetrics()));

        // SRC_IN keeps only the drawable's shape and paints it in colorAccent. Any icon image
        // therefore shows in one colour, matching the title text.
        this.icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN));
        addView(this.icon);

        // The title covers the whole row, and vertical centring puts the text on the row's middle
        // line.
        title.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        AppTextView appTextView = title;
        Context titlePaddingContext = getContext();
        if (titlePaddingContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // 82dp is the icon's 16dp left margin plus its 50dp width plus its 16dp right margin, so
        // the text starts where the icon's space ends. Changing the icon size or margins means
        // changing this value too.
        final int size2 = 82;

        appTextView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size2, titlePaddingContext.getResources().getDisplayMetrics()), 0, 0, 0);
        addView(title);

        Context dashHeightContext = getContext();
        if (dashHeightContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Divider height of 1dp, which becomes 3px at density 3.0.
        final int size3 = 1;

        FrameLayout.LayoutParams dashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) size3, dashHeightContext.getResources().getDisplayMetrics()));
        // The divider is drawn along the row's lower edge.
        dashParams.gravity = Gravity.BOTTOM;
        this.dash.setLayoutParams(dashParams);
        // Added last so the divider draws over the icon and title.
        this.dash.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dashColor));
        addView(this.dash);
    }

    public final View getDash() {
        return this.dash;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final AppTextView getTitle() {
        return this.title;
    }

    /**
     * Only the field changes: the divider added in the constructor stays in the layout, and the
     * new view is not added. A null argument throws.
     */
    public final void setDash(View view) {
        if (view != null) {
            this.dash = view;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Same rule as setDash: this replaces the field, not the displayed child, and null throws.
     */
    public final void setIcon(ImageView imageView) {
        if (imageView != null) {
            this.icon = imageView;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    /**
     * Same rule: the displayed title stays, and later getTitle calls return the new view. Null
     * throws.
     */
    public final void setTitle(AppTextView appTextView) {
        if (appTextView != null) {
            this.title = appTextView;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }
}
