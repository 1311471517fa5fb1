/*
 * Keeps the video position and the elapsed-time label in step with the seek bar. Drags by the user
 * seek the video, and every progress change is shown as mm:ss.
 */
package app.downloads.ui;

import android.widget.SeekBar;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {
	public final VideoFragment owner;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar != null) {
			// Only changes made by the user seek; progress set by ProgressUpdater is not fed back
			// into the video.
			if (fromUser) {
				((VideoView) owner.getCachedView(ViewIds.videoView)).seekTo(progress);
			}
			// Progress is in milliseconds. For example, 75500 gives 75 seconds, so minutes "1" and
			// seconds "15" are padded to "01:15"; minutes of 100 or more are shown in full.
			int totalSeconds = (int) ((float) progress / 1000.0F);
			String minutes = String.valueOf(totalSeconds / 60);
			if (Integer.parseInt(minutes) < 10) {
				minutes = "0" + minutes;
			}
			String seconds = String.valueOf(totalSeconds % 60);
			if (Integer.parseInt(seconds) < 10) {
				seconds = "0" + seconds;
			}
			// The label is updated only when the media has a positive duration.
			if (VideoFragment.getMedia(owner).duration > 0) {
				((AppTextView) owner.getCachedView(ViewIds.time)).setText(minutes + ":" + seconds);
			}
		} else {
			Intrinsics.checkParameterIsNotNull(null, "seekBar");
			throw null;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (seekBar == null) {
			Intrinsics.checkParameterIsNotNull(null, "seekBar");
			throw null;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar == null) {
			Intrinsics.checkParameterIsNotNull(null, "seekBar");
			throw null;
		}
	}

	public ProgressListener(VideoFragment owner) {
		this.owner = owner;
	}
}
