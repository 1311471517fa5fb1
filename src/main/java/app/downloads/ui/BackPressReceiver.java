/*
 * Closes the photo screen when a broadcast names the media item it is showing, by triggering the
 * host activity's back press. The fragment is held for the receiver's lifetime and read again on
 * every broadcast.
 */
package app.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressReceiver extends BroadcastReceiver {

    public final PhotoFragment fragment;

    public BackPressReceiver(PhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        if (intent == null) {
            Intrinsics.checkParameterIsNotNull(null, "intent");
            throw null;
        }

        try {
            // A missing "id" extra yields -1, which closes the screen only if the shown media's id
            // is also -1.
            long id = intent.getLongExtra("id", -1L);
            // Only close the screen showing the media the broadcast refers to
            if (id != fragment.getMedia().id) {
                return;
            }

            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
                return;
            }

            // Reached when the fragment has no activity; the thrown exception is caught below and
            // only printed.
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
