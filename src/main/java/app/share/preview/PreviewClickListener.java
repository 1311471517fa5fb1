/*
 * Toggles the photo fragment's controls on each click. Hidden controls are shown and visible ones
 * are hidden, based on getControlsHidden.
 */
package app.share.preview;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener {
    public final PhotoFragment fragment;

    public PreviewClickListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.getControlsHidden()) {
            PhotoFragment.showControls(this.fragment);
        } else {
            PhotoFragment.hideControls(this.fragment);
        }
    }
}
