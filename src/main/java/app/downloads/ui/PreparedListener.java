/*
 * Runs once the video is prepared. It sizes the seek bar to the video duration, starts the
 * progress loop on the owning fragment, and starts playback if it is not already running.
 */
package app.downloads.ui;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.R;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements OnPreparedListener {
	public final VideoFragment owner;

	@Override
	public final void onPrepared() {
		try {
			SeekBar seekBar = (AppCompatSeekBar) owner.getCachedView(ViewIds.seekBar);
			Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
			VideoView videoView = (VideoView) owner.getCachedView(ViewIds.videoView);
			Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
			// The duration is in milliseconds, cast to int, so seek bar positions use the same
			// unit that ProgressUpdater writes and ProgressListener formats.
			seekBar.setMax((int) videoView.getDuration());
			// The Handler and ProgressUpdater are stored on the fragment so that
			// CompletionListener can later remove the same runnable. The first tick runs after 100
			// ms.
			VideoFragment.setHandler(owner, new Handler());
			VideoFragment.setRunnable(owner, new ProgressUpdater(this));
			Handler handler = VideoFragment.getHandler(owner);
			if (handler != null) {
				handler.postDelayed(VideoFragment.getRunnable(owner), 100L);
				videoView = (VideoView) owner.getCachedView(ViewIds.videoView);
				Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
				// Only when the video is stopped does it call start and switch the mini button to
				// the pause icon.
				if (!videoView.isPlaying()) {
					((VideoView) owner.getCachedView(ViewIds.videoView)).start();
					((ImageView) owner.getCachedView(ViewIds.miniPlayPause)).setImageResource(R.drawable.ic_pause);
				}
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public PreparedListener(VideoFragment owner) {
		this.owner = owner;
	}
}
