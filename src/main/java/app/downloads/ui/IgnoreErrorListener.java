/*
 * Playback error listener that returns false for every exception; one shared static instance is
 * exposed.
 */
package app.downloads.ui;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

public final class IgnoreErrorListener implements OnErrorListener {
   public static final IgnoreErrorListener instance = new IgnoreErrorListener();

   @Override
   public final boolean onError(Exception exception) {
      return false;
   }
}
