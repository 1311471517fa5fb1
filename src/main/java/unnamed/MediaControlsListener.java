/*
 * Handles three controls of the video page, chosen by kind: a tap toggles the overlay controls,
 * the caption button logs and copies the caption, and the play button toggles playback. Both
 * toggles read the current view state and call the opposite VideoFragment action, so repeated taps
 * alternate.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.base.Analytics;
import app.base.UiUtilsKt;
import app.downloads.ui.VideoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MediaControlsListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public MediaControlsListener(int targetCase, Object target) {
        kind = targetCase;
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The caption's alpha is the visibility signal: any value other than exactly 0
                // counts as shown, so a caption part-way through a fade, for example at alpha 0.5,
                // is treated as visible and the tap hides the controls.
                if (((AppTextView) ((VideoFragment) fragment).findCachedViewById(ViewIds.caption)).getAlpha() != 0.0F) {
                    VideoFragment.invokeHideControls((VideoFragment) fragment);
                } else {
                    VideoFragment.invokeShowControls((VideoFragment) fragment);
                }
                break;
            }
            case 1: {
                Context context = ((VideoFragment) fragment).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                String caption = VideoFragment.getMedia((VideoFragment) fragment).caption;
                Analytics.logCopyCaption(context, caption);
                String copyToClipboard = VideoFragment.getMedia((VideoFragment) fragment).caption;
                UiUtilsKt.copyToClipboard(((VideoFragment) fragment).getContext(), copyToClipboard);
                break;
            }
            case 2: {
                // Decides from the video view's live isPlaying state rather than a stored flag, so
                // the button acts correctly even if playback stopped by itself.
                boolean playing = ((VideoView) ((VideoFragment) fragment).findCachedViewById(ViewIds.videoView)).isPlaying();
                if (playing) {
                    VideoFragment.invokePausePlayback((VideoFragment) fragment);
                } else {
                    VideoFragment.invokeStartPlayback((VideoFragment) fragment);
                }
                break;
            }
            default:
                throw null;
        }
    }

}
