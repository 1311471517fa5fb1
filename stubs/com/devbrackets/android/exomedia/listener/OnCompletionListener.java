// Stands in for ExoMedia's OnCompletionListener (com.devbrackets.android:exomedia, not served by the Maven
// registry): told when the video has played to its end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
