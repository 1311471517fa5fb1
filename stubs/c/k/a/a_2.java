// Stands in for the auto-link TextView library's AutoLinkItem (com.luseen.autolinklibrary, not served by
// the Maven registry) under its obfuscated name: one link found in the text, a = its mode, b = its text.
package c.k.a;

public class a_2 {
    public final b_2 a;
    public final String b;
    final int start;
    final int end;

    a_2(b_2 mode, String matchedText, int start, int end) {
        this.a = mode;
        this.b = matchedText;
        this.start = start;
        this.end = end;
    }
}
