/*
 * Closes the video screen when a broadcast names the media it is showing. A matching "id" extra
 * makes the owning fragment's activity handle a back press.
 */
package app.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseReceiver extends BroadcastReceiver {
	public final VideoFragment owner;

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
			// A missing extra reads as -1, so such a broadcast closes the screen only if the
			// owner's media id is also -1. Any exception, including the Kotlin NPE on a null
			// activity, is printed and swallowed.
			if (intent.getLongExtra("id", -1L) != VideoFragment.getMedia(this.owner).id) {
				return;
			}
			FragmentActivity activity = this.owner.getActivity();
			if (activity != null) {
				activity.onBackPressed();
			} else {
				Intrinsics.throwNpe();
				throw null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CloseReceiver(VideoFragment owner) {
		this.owner = owner;
	}
}
