/*
 * Shared, stateless error listener for the video player. It does nothing and returns false, so the
 * error is not reported as handled.
 */
package app.saver.share;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

public final class PlaybackErrorHandler implements OnErrorListener {
   public static final PlaybackErrorHandler INSTANCE;

   @Override
   public final boolean onError(Exception e) {
      return false;
   }

   static {
      PlaybackErrorHandler instance = new PlaybackErrorHandler();
      INSTANCE = instance;
   }

   public PlaybackErrorHandler() {
   }
}
