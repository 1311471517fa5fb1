/*
 * Repeating task that copies the player's current position into the fragment every 100 ms. It
 * reposts itself on the fragment's handler. It stops when the runnable field is null, when the
 * video view can no longer be found, or when its callbacks are removed.
 */
package app.saver.share;

import android.os.Handler;

import app.downloads.ViewIds;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
   public final PlaybackStartCallback startCallback;

   @Override
   public void run() {
      // Record the playback position every 100 ms while the player is shown.
      if (this.startCallback.fragment.progressRunnable != null && this.startCallback.fragment.findViewCached(ViewIds.videoView) != null) {
         PreviewTvFragment fragment = this.startCallback.fragment;
         VideoView videoView = (VideoView)fragment.findViewCached(ViewIds.videoView);
         Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
         long position = videoView.getCurrentPosition();
         // The long position is cast to int to fit the fragment's field.
         fragment.position = (int)position;
         Handler handler = this.startCallback.fragment.handler;
         if (handler == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The task reposts itself only after a successful read, so a failed check above ends the
         // loop.
         handler.postDelayed(this, 100L);
      }
   }

   public ProgressUpdater(PlaybackStartCallback startCallback) {
      this.startCallback = startCallback;
   }
}
