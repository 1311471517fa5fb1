/*
 * Video error listener that returns false for every exception without inspecting it. INSTANCE is
 * one shared, stateless copy.
 */
package app.share.preview;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

public final class IgnoreErrorListener implements OnErrorListener {
    public static final IgnoreErrorListener INSTANCE = new IgnoreErrorListener();

    @Override
    public final boolean onError(Exception exception) {
        return false;
    }
}
