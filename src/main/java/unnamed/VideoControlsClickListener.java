/*
 * Handles clicks on a video preview screen hosted by a PreviewTvFragment: mode 0 fades the
 * controls in or out, mode 1 goes back through the hosting activity, and mode 2 pauses or resumes
 * playback. Any other mode throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.downloads.ViewIds;
import app.saver.share.PreviewTvFragment;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoControlsClickListener implements View.OnClickListener {
  public final int mode;
  public final Object host;

  @Override public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        if (mode == 2) {
          VideoView w = (VideoView) ((PreviewTvFragment)host).findCachedViewById(ViewIds.videoView);
          Intrinsics.checkExpressionValueIsNotNull(w, "videoView");
          // The current playing state decides the action, so one button toggles between pausing
          // and starting.
          if (w.isPlaying()) {
        	((PreviewTvFragment) host).pauseVideo();
          } else {
            ((PreviewTvFragment) host).startVideo();
          }
        } else {
          throw null;
        }
      } else {
        FragmentActivity fragmentActivity = ((PreviewTvFragment) host).getActivity();
        if (fragmentActivity != null) {
          fragmentActivity.onBackPressed();
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }
    } else {
      ImageView playPause = (ImageView) ((PreviewTvFragment)host).findCachedViewById(ViewIds.playPause);
      Intrinsics.checkExpressionValueIsNotNull(playPause, "playPause");
      // The play-pause button's clickable flag records whether the controls are shown: clickable
      // means shown, so this click fades them out.
      if (playPause.isClickable()) {
    	((PreviewTvFragment) host).fadeOutControls();
      } else {
        ((PreviewTvFragment) host).fadeInControls();
      }
    }
  }

  public VideoControlsClickListener(int mode, Object host) {
    this.mode = mode;
    this.host = host;
  }
}
