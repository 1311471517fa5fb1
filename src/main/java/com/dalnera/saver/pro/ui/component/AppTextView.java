/*
 * Auto-link text view that uses the same bold or regular asset-font choice as the other components
 * and can turn hashtags, mentions, emails, phone numbers and URLs into clickable spans. Link
 * handling is off until setupAutoLink is called with the activity; it enables those five modes,
 * colours them all blue and sends clicks to a ViewActivityHolder. linkPressed is a flag with plain
 * accessors and no logic in this class.
 */
package com.dalnera.saver.pro.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.downloads.AppTextViewStyleable;
import app.base.FontWeight;
import app.ui.pager.ViewActivityHolder;

import androidx.core.content.ContextCompat;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AppTextView extends AutoLinkTextView {
    /**
     * Only read and written through the accessors below. Nothing in this class sets it on its own.
     */
    public boolean linkPressed;

    /**
     * Index 0 must equal BOLD's code exactly to get fonts/bold.ttf. Otherwise, or with a null
     * attribute set, fonts/regular.ttf is used. The TypedArray is recycled after reading.
     */
    public final void applyCustomFont(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppTextViewStyleable.AppTextView);
        String fontName = obtainStyledAttributes.getString(0);
        Typeface typeface;
        if (fontName != null && Intrinsics.areEqual(fontName, FontWeight.BOLD.code)) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            setTypeface(typeface);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
            setTypeface(typeface);
        }
        obtainStyledAttributes.recycle();
    }

    public final boolean getLinkPressed() {
        return this.linkPressed;
    }

    /**
     * Null or any non-bold weight selects fonts/regular.ttf. A new Typeface is loaded from assets
     * on every call.
     */
    public final void setFontStyle(FontWeight fontWeight) {
        Typeface typeface;
        if (fontWeight == null || !Intrinsics.areEqual(fontWeight.code, FontWeight.BOLD.code)) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
            setTypeface(typeface);
            return;
        }
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        setTypeface(typeface);
    }

    public final void setLinkPressed(boolean linkPressed) {
        this.linkPressed = linkPressed;
    }

    /**
     * A null activity throws before any mode is added. Each mode's colour is resolved from
     * R.color.blue against the activity, and the click listener keeps references to both this view
     * and the activity.
     */
    public final void setupAutoLink(MainActivity mainActivity) {
        if (mainActivity != null) {
            addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL);
            setHashtagModeColor(ContextCompat.getColor(mainActivity, R.color.blue));
            setPhoneModeColor(ContextCompat.getColor(mainActivity, R.color.blue));
            setUrlModeColor(ContextCompat.getColor(mainActivity, R.color.blue));
            setMentionModeColor(ContextCompat.getColor(mainActivity, R.color.blue));
            setEmailModeColor(ContextCompat.getColor(mainActivity, R.color.blue));
            setAutoLinkOnClickListener(new ViewActivityHolder(this, mainActivity));
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "activity");
        throw null;
    }

    /**
     * Calls the superclass with no default style attribute, unlike the button and edit text, then
     * applies the regular font.
     */
    public AppTextView(Context context) {
        super(context, null);
        if (context != null) {
            applyCustomFont(context, null);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }

    /**
     * Requires a non-null attribute set and throws without one, after the superclass has already
     * been constructed.
     */
    public AppTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (attributeSet != null) {
            applyCustomFont(context, attributeSet);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "attrs");
            throw null;
        }
    }
}
