/*
 * On playback completion, pauses the video, stops the position-saving loop and overwrites the
 * saved position with -1.
 */
package app.share.preview;

import android.os.Handler;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStopListener implements OnCompletionListener {
    public final PreviewVideoFragment fragment;

    public PlaybackStopListener(PreviewVideoFragment previewVideoFragment) {
        this.fragment = previewVideoFragment;
    }

    @Override
    public final void onCompletion() {
        this.fragment.pauseVideo();
        if (this.fragment.getHandler() != null) {
            Handler handler = this.fragment.getHandler();
            if (handler != null) {
                // Removing the queued tick first ensures no later tick writes a fresh position
                // over the -1 set below.
                handler.removeCallbacks(this.fragment.getPendingRunnable());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.fragment.setSavedPosition(-1);
    }
}
