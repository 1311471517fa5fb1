// Stands in for the auto-link TextView library's AutoLinkOnClickListener (com.luseen.autolinklibrary, not
// served by the Maven registry) under its obfuscated name. In the first commit the click is handled by
// the link span itself (c/k/a/d_2.kt), which reads the listener it was given; nothing is left to do here.
package c.k.a;

public interface c_2 {
    default void onAutoLinkTextClick(b_2 autoLinkMode, String matchedText) {
    }
}
