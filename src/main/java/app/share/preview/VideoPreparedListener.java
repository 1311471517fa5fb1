/*
 * Runs when the video player finishes preparing. It hides the loading view, starts the 100 ms
 * position-saving loop through a new Handler and a PlaybackProgressUpdater, and starts playback if
 * it is not already running. The handler and runnable are stored on the fragment.
 * PlaybackProgressUpdater checks them to keep looping, and PlaybackStopListener uses them to stop
 * the loop.
 */
package app.share.preview;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppProgressView;

import app.downloads.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements OnPreparedListener {
    public final PreviewVideoFragment fragment;

    public VideoPreparedListener(PreviewVideoFragment previewVideoFragment) {
        this.fragment = previewVideoFragment;
    }

    @Override
    public final void onPrepared() {
        try {
            AppProgressView appProgressView = (AppProgressView) this.fragment.findCachedView(ViewIds.progress);
            Intrinsics.checkExpressionValueIsNotNull(appProgressView, "progress");
            appProgressView.setVisibility(View.GONE);
            // new Handler() binds to the calling thread's Looper, so the ticks run on that thread.
            // Each call replaces the fragment's stored handler and runnable.
            this.fragment.setHandler(new Handler());
            this.fragment.setPendingRunnable(new PlaybackProgressUpdater(this));
            Handler handler = this.fragment.getHandler();
            if (handler != null) {
                handler.postDelayed(this.fragment.getPendingRunnable(), 100L);
                VideoView videoView = (VideoView) this.fragment.findCachedView(ViewIds.videoView);
                Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
                // Only a video that is not yet playing is started, switched to the pause icon, and
                // has its controls hidden. An already playing video is left as it is.
                if (!videoView.isPlaying()) {
                    ((VideoView) this.fragment.findCachedView(ViewIds.videoView)).start();
                    ((ImageView) this.fragment.findCachedView(ViewIds.playPause)).setImageResource(R.drawable.ic_pause);
                    this.fragment.hideControls();
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
