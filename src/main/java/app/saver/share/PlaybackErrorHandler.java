package app.saver.share;

/**
 * Playback error listener that always returns false.
 */
public final class PlaybackErrorHandler implements c.e.a.a.b.c_2 {
   public static final PlaybackErrorHandler INSTANCE;

   @Override
   public final boolean a(Exception e) {
      return false;
   }

   static {
      PlaybackErrorHandler instance = new PlaybackErrorHandler();
      INSTANCE = instance;
   }

   public PlaybackErrorHandler() {
   }
}
