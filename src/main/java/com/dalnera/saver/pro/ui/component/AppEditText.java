/*
 * Edit text that draws its text with one of two bundled asset fonts, bold or regular. The font is
 * chosen from the first attribute of the AppTextView styleable at inflation, or from a FontWeight
 * when setFontStyle is called later.
 */
package com.dalnera.saver.pro.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.downloads.AppTextViewStyleable;
import app.base.FontWeight;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class AppEditText extends AppCompatEditText {
    /**
     * Reads the string at index 0. Only an exact match with BOLD's code loads fonts/bold.ttf;
     * anything else, including a missing attribute or a null attribute set, loads
     * fonts/regular.ttf. The TypedArray is recycled because it is a pooled object.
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

    /**
     * Passing null or a non-bold weight switches to fonts/regular.ttf. Each call creates a new
     * Typeface from assets.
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

    /**
     * Uses editTextStyle as the default style attribute so theme text-field styling is kept. A
     * null context throws after the superclass constructor has run.
     */
    public AppEditText(Context context) {
        super(context, null, R.attr.editTextStyle);
        if (context != null) {
            applyCustomFont(context, null);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "context");
        throw null;
    }

    /**
     * A null attribute set throws here, so this constructor is meant for inflation from layouts.
     */
    public AppEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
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
