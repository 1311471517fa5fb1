/*
 * Runs when the preview video finishes. It pauses the player, cancels the position updates posted
 * by the start callback, sets the stored position to -1 and shows the controls again.
 */
package app.saver.share;

import android.os.Handler;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStopCallback implements OnCompletionListener {
   public final PreviewTvFragment fragment;

   @Override
   public final void onCompletion() {
      this.fragment.pauseVideo();
      if (this.fragment.handler != null) {
         Handler handler = this.fragment.handler;
         if (handler != null) {
            // Removing the callbacks by the stored runnable cancels any pending update, so the
            // updater stops reposting.
            handler.removeCallbacks(this.fragment.progressRunnable);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

      this.fragment.position = -1;
      this.fragment.fadeInControls();
   }

   public PlaybackStopCallback(PreviewTvFragment fragment) {
      this.fragment = fragment;
   }
}
