// Stands in for the auto-link TextView library's AutoLinkOnClickListener (com.luseen.autolinklibrary, not
// served by the Maven registry) under its obfuscated name. In the first commit the click is handled by
// the link span itself (c/k/a/AutoLinkClickSpan.kt), which reads the listener it was given; nothing is left to do here.
package com.luseen.autolinklibrary;

public interface AutoLinkOnClickListener {
    /**
     * Empty by default here, so an implementation need not override it; in the library it is
     * abstract.
     */
    default void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
    }
}
