// Stands in for the auto-link TextView library's TouchableSpan (com.luseen.autolinklibrary, not served by
// the Maven registry) under its obfuscated name: a clickable span drawn in its normal colour, or in its
// pressed colour while a finger is on it, underlined or not. (The first commit's subclass c/k/a/AutoLinkClickSpan.kt
// names the two colours start and end.)
package com.luseen.autolinklibrary;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final boolean underline;
    boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, boolean underline) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(pressed ? pressedTextColor : normalTextColor);
        paint.setUnderlineText(underline);
    }
}
