// Stands in for the auto-link TextView library's AutoLinkMode (com.luseen.autolinklibrary, not served by
// the Maven registry) under its obfuscated name: the kinds of link found in the text, each with its pattern.
package c.k.a;

import android.util.Patterns;

import java.util.regex.Pattern;

public enum b_2 {
    MODE_HASHTAG(Pattern.compile("#[\\p{L}\\p{N}_]+")),
    MODE_MENTION(Pattern.compile("@[\\p{L}\\p{N}_](?:[\\p{L}\\p{N}_.]*[\\p{L}\\p{N}_])?")),
    MODE_URL(Patterns.WEB_URL),
    MODE_PHONE(Patterns.PHONE),
    MODE_EMAIL(Patterns.EMAIL_ADDRESS);

    final Pattern pattern;

    b_2(Pattern pattern) {
        this.pattern = pattern;
    }
}
