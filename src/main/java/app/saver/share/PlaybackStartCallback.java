/*
 * Runs when the preview video is prepared. It hides the loading indicator, starts a repeating
 * position tracker on a new Handler, and starts playback if it is not already running. The handler
 * and runnable are written into the fragment's shared fields, where the stop callback and the
 * updater read them.
 */
package app.saver.share;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.downloads.ViewIds;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStartCallback implements OnPreparedListener {
   public final PreviewTvFragment fragment;

   @Override
   public final void onPrepared() {
      try {
         AppProgressView progress = (AppProgressView)this.fragment.findViewCached(ViewIds.videoProgress);
         Intrinsics.checkExpressionValueIsNotNull(progress, "videoProgress");
         progress.setVisibility(View.GONE);
         // Each time preparation completes, a new Handler and updater are stored on the fragment
         // and replace any earlier ones.
         this.fragment.handler = new Handler();
         this.fragment.progressRunnable = new ProgressUpdater(this);
         Handler handler = this.fragment.handler;
         if (handler != null) {
            Runnable runnable = this.fragment.progressRunnable;
            long delay = 100L;
            // The first update runs after 100 ms, and the updater reposts itself at the same
            // interval.
            handler.postDelayed(runnable, delay);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }

         VideoView videoView = (VideoView)this.fragment.findViewCached(ViewIds.videoView);
         Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
         // When the video is already playing, starting playback, switching the icon to pause and
         // fading the controls are all skipped.
         if (!videoView.isPlaying()) {
            ((VideoView)this.fragment.findViewCached(ViewIds.videoView)).start();
            ((ImageView)this.fragment.findViewCached(ViewIds.playPause)).setImageResource(R.drawable.ic_pause);
            this.fragment.fadeOutControls();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public PlaybackStartCallback(PreviewTvFragment fragment) {
      this.fragment = fragment;
   }
}
