/*
 * Hides the delete, share, repost and select-all icons in the activity that hosts the download
 * adapter's fragment, taking the selection actions off screen. The activity is fetched again
 * before each lookup and is not checked for null, so this must run while the fragment is attached.
 */
package app.ui.download;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.downloads.ViewIds;

public final class ExitSelectionRunnable implements Runnable {

    public final DownloadAdapter fragment;

    public ExitSelectionRunnable(DownloadAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Activity activity = fragment.getFragment().getActivity();
        ImageView icon = (ImageView) activity.findViewById(ViewIds.icDelete);
        icon.setVisibility(View.GONE);
        activity = fragment.getFragment().getActivity();
        icon = (ImageView) activity.findViewById(ViewIds.icShare);
        icon.setVisibility(View.GONE);
        activity = fragment.getFragment().getActivity();
        icon = (ImageView) activity.findViewById(ViewIds.icRepost);
        icon.setVisibility(View.GONE);

        activity = fragment.getFragment().getActivity();
        icon = (ImageView) activity.findViewById(ViewIds.icSelectAll);
        icon.setVisibility(View.GONE);
    }
}
