package app.saver.share;

import android.os.Handler;

/**
 * On completion: pauses, stops the position updater, resets position to -1 and shows the controls.
 */
public final class PlaybackStopCallback implements c.e.a.a.b.b_2 {
   public final PreviewTvFragment fragment;

   @Override
   public final void a() {
      PreviewTvFragment.pauseVideoOf(this.fragment);
      if (PreviewTvFragment.getHandler(this.fragment) != null) {
         Handler handler = PreviewTvFragment.getHandler(this.fragment);
         if (handler != null) {
            handler.removeCallbacks(PreviewTvFragment.getProgressRunnable(this.fragment));
         } else {
            g.b.b.d_2.a();
            throw null;
         }
      }

      // -1 marks that no position is held.
      PreviewTvFragment.setPosition(this.fragment, -1);
      PreviewTvFragment.fadeInControlsOf(this.fragment);
   }

   public PlaybackStopCallback(PreviewTvFragment fragment) {
      this.fragment = fragment;
   }
}
