// Stands in for ExoMedia's OnErrorListener (com.devbrackets.android:exomedia, not served by the Maven
// registry): told when the video cannot be played; true means the error was handled.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
