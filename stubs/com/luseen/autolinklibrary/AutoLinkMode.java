// Stands in for the auto-link TextView library's AutoLinkMode (com.luseen.autolinklibrary, not served by
// the Maven registry): the kinds of link found in the text, each with its pattern.
package com.luseen.autolinklibrary;

import android.util.Patterns;

import java.util.regex.Pattern;

public enum AutoLinkMode {
    MODE_HASHTAG(Pattern.compile("#[\\p{L}\\p{N}_]+")),
    MODE_MENTION(Pattern.compile("@[\\p{L}\\p{N}_](?:[\\p{L}\\p{N}_.]*[\\p{L}\\p{N}_])?")),
    MODE_URL(Patterns.WEB_URL),
    MODE_PHONE(Patterns.PHONE),
    MODE_EMAIL(Patterns.EMAIL_ADDRESS);

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
