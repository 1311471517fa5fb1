// Stands in for the auto-link TextView library's AutoLinkItem (com.luseen.autolinklibrary, not served by
// the Maven registry): one link found in the text, its mode and its text.
package com.luseen.autolinklibrary;

public class AutoLinkItem {
    public final AutoLinkMode autoLinkMode;
    public final String matchedText;
    final int start;
    final int end;

    AutoLinkItem(AutoLinkMode mode, String matchedText, int start, int end) {
        this.autoLinkMode = mode;
        this.matchedText = matchedText;
        this.start = start;
        this.end = end;
    }
}
