// Stands in for the auto-link TextView library's AutoLinkTextView (com.luseen.autolinklibrary, not served
// by the Maven registry) under its obfuscated name: a TextView whose setAutoLinkText marks the hashtags,
// mentions, URLs, phone numbers and e-mail addresses of the enabled modes (a(modes...)) as clickable
// spans in each mode's colour. The span is the first commit's c/k/a/AutoLinkClickSpan.kt, which handles the click.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {
    private final List<AutoLinkMode> modes = new ArrayList<>();
    AutoLinkOnClickListener autoLinkOnClickListener;
    private int hashtagModeColor = Color.BLUE;
    private int mentionModeColor = Color.BLUE;
    private int urlModeColor = Color.BLUE;
    private int phoneModeColor = Color.BLUE;
    private int emailModeColor = Color.BLUE;
    private int pressedTextColor = Color.LTGRAY;

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Enables link modes. */
    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        autoLinkOnClickListener = listener;
    }

    public void setHashtagModeColor(int color) {
        hashtagModeColor = color;
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setEmailModeColor(int color) {
        emailModeColor = color;
    }

    /** Shows the text with its links; where two overlap, the one starting first (else the longer) wins. */
    public void setAutoLinkText(String text) {
        List<AutoLinkItem> items = new ArrayList<>();
        for (AutoLinkMode mode : modes) {
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                items.add(new AutoLinkItem(mode, matcher.group(), matcher.start(), matcher.end()));
            }
        }
        Collections.sort(items, new Comparator<AutoLinkItem>() {
            @Override
            public int compare(AutoLinkItem x, AutoLinkItem y) {
                return x.start != y.start ? x.start - y.start : y.end - x.end;
            }
        });
        SpannableString spannable = new SpannableString(text);
        int taken = 0;
        for (AutoLinkItem item : items) {
            if (item.start >= taken) {
                spannable.setSpan(span(colorOf(item.autoLinkMode), item), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                taken = item.end;
            }
        }
        setText(spannable);
        setMovementMethod(new TouchMovementMethod());
    }

    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return hashtagModeColor;
            case MODE_MENTION:
                return mentionModeColor;
            case MODE_URL:
                return urlModeColor;
            case MODE_PHONE:
                return phoneModeColor;
            default:
                return emailModeColor;
        }
    }

    /** The first commit's span c/k/a/AutoLinkClickSpan.kt: drawn in the mode's colour, it handles the click. */
    private TouchableSpan span(int color, AutoLinkItem item) {
        return new AutoLinkClickSpan(this, color, pressedTextColor, false, item);
    }

    /** Clicks the span under the finger (LinkMovementMethod) and shows it pressed while touched. */
    private static class TouchMovementMethod extends LinkMovementMethod {
        private TouchableSpan pressedSpan;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
                int offset = layout.getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
                TouchableSpan[] spans = buffer.getSpans(offset, offset, TouchableSpan.class);
                if (spans.length > 0) {
                    pressedSpan = spans[0];
                    pressedSpan.pressed = true;
                    widget.invalidate();
                }
            } else if (pressedSpan != null && event.getAction() != MotionEvent.ACTION_MOVE) {
                pressedSpan.pressed = false;
                pressedSpan = null;
                widget.invalidate();
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
