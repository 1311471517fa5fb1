/*
 * Handles clicks on a video preview, choosing by an int code fixed at construction: code 0 toggles
 * the on-screen controls, and code 1 toggles playback. The owner is kept as Object and cast to
 * PreviewVideoFragment on each click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.downloads.ViewIds;
import app.share.preview.PreviewVideoFragment;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {

	// 0: toggle the controls, 1: toggle playback
	public final int type;
	public final Object owner;

	public PlayPauseClickListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				ImageView playPause = (ImageView) ((PreviewVideoFragment) owner).findCachedView(ViewIds.playPause);
				Intrinsics.checkExpressionValueIsNotNull(playPause, "playPause");
				// A clickable playPause is read as controls showing, so they are hidden; otherwise
				// they are shown.
				if (playPause.isClickable()) {
					((PreviewVideoFragment) owner).hideControls();
					return;
				} else {
					((PreviewVideoFragment) owner).showControls();
					return;
				}
			case 1:
				VideoView videoView = (VideoView) ((PreviewVideoFragment) owner).findCachedView(ViewIds.videoView);
				Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
				// A playing video is paused; one that is not playing is started through
				// startPlayback.
				if (videoView.isPlaying()) {
					((PreviewVideoFragment) owner).pauseVideo();
					return;
				} else {
					((PreviewVideoFragment) owner).startPlayback();
					return;
				}
			default:
				// Codes other than 0 and 1 throw NullPointerException on click.
				throw null;
		}
	}
}
