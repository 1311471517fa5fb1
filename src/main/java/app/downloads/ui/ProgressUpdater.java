/*
 * Repeating progress tick for the video screen. Each run copies the video's current position into
 * the fragment's saved position and the seek bar, then posts itself again 100 ms later.
 */
package app.downloads.ui;

import android.os.Handler;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements Runnable {
	public final PreparedListener host;

	@Override
	public void run() {
		// The loop continues while the fragment holds a runnable and the video view can be found.
		// It stops when either is null or when the callback is removed from the handler.
		if (VideoFragment.getRunnable(host.owner) != null) {
			if ((VideoView) host.owner.getCachedView(ViewIds.videoView) != null) {
				VideoFragment fragment = host.owner;
				VideoView videoView = (VideoView) fragment.getCachedView(ViewIds.videoView);
				Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
				VideoFragment.setSavedPosition(fragment, (int) videoView.getCurrentPosition());
				SeekBar seekBar = (AppCompatSeekBar) host.owner.getCachedView(ViewIds.seekBar);
				Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
				seekBar.setProgress(VideoFragment.getSavedPosition(host.owner));
				Handler handler = VideoFragment.getHandler(host.owner);
				if (handler != null) {
					handler.postDelayed(this, 100L);
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			}
		}
	}

	public ProgressUpdater(PreparedListener host) {
		this.host = host;
	}
}
