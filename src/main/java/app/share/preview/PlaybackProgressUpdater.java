/*
 * Self-rescheduling tick that copies the video's current playback position into its fragment about
 * every 100 ms.
 */
package app.share.preview;

import android.os.Handler;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.downloads.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackProgressUpdater implements Runnable {
    public final VideoPreparedListener owner;

    public PlaybackProgressUpdater(VideoPreparedListener videoPreparedListener) {
        this.owner = videoPreparedListener;
    }

    @Override
    public void run() {
        // The loop ends as soon as the fragment has no pending runnable or no video view.
        // Otherwise it saves the position and posts itself again. For example, at 4500 ms played
        // it stores 4500, and the next tick runs about 100 ms later.
        if (this.owner.fragment.getPendingRunnable() != null && ((VideoView) this.owner.fragment.findCachedView(ViewIds.videoView)) != null) {
            PreviewVideoFragment previewVideoFragment = this.owner.fragment;
            VideoView videoView = (VideoView) previewVideoFragment.findCachedView(ViewIds.videoView);
            Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
            // The long position is narrowed to int before it is stored.
            previewVideoFragment.setSavedPosition((int) videoView.getCurrentPosition());
            Handler handler = this.owner.fragment.getHandler();
            if (handler != null) {
                handler.postDelayed(this, 100L);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
