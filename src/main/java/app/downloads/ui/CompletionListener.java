/*
 * Resets the video player when playback reaches the end. It pauses playback, stops the repeating
 * progress updates, rewinds the seek bar to 0 and sets the saved position to -1.
 */
package app.downloads.ui;

import android.os.Handler;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class CompletionListener implements OnCompletionListener {
	public final VideoFragment owner;

	@Override
	public final void onCompletion() {
		VideoFragment.invokePausePlayback(owner);
		if (VideoFragment.getHandler(owner) != null) {
			Handler handler = VideoFragment.getHandler(owner);
			if (handler != null) {
				// The posted ProgressUpdater is removed before the reset so that its next tick
				// cannot write the current position back over progress 0.
				handler.removeCallbacks(VideoFragment.getRunnable(owner));
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		}

		SeekBar seekBar = (AppCompatSeekBar) owner.getCachedView(ViewIds.seekBar);
		Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
		seekBar.setProgress(0);
		VideoFragment.setSavedPosition(owner, -1);
	}

	public CompletionListener(VideoFragment owner) {
		this.owner = owner;
	}
}
