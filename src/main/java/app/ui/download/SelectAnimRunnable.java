/*
 * Hides the repost icon in the activity that hosts the download adapter's fragment. Any exception,
 * such as a null activity after the fragment detaches, is caught and printed, so the hide is
 * skipped instead of crashing.
 */
package app.ui.download;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.downloads.ViewIds;

public final class SelectAnimRunnable implements Runnable {

    public final DownloadAdapter.DownloadViewHolder owner;

    public SelectAnimRunnable(DownloadAdapter.DownloadViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Activity activity = owner.getAdapter().getFragment().getActivity();
            ImageView repostIcon = (ImageView) activity.findViewById(ViewIds.icRepost);
            repostIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
