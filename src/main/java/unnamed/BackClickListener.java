/*
 * Handles a click on a profile preview, picking its action from an int code fixed at construction:
 * code 0 goes back through the host activity, and code 1 hides or shows the toolbar controls. The
 * owner is kept as Object and cast to PreviewProfileFragment on each click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.downloads.ViewIds;
import app.ui.preview.PreviewProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {

	// 0: go back, 1: toggle the controls
	public final int type;
	public final Object owner;

	public BackClickListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				FragmentActivity activity = ((PreviewProfileFragment) owner).getActivity();
				if (activity != null) {
					activity.onBackPressed();
					return;
				} else {
					// getActivity returns null for a detached fragment; throwNpe then throws, so
					// the throw null below is not reached.
					Intrinsics.throwNpe();
					throw null;
				}
			case 1:
				ImageView icBack = (ImageView) ((PreviewProfileFragment) owner).findCachedView(ViewIds.icBack);
				Intrinsics.checkExpressionValueIsNotNull(icBack, "icBack");
				// A clickable icBack is read as controls showing, so they are hidden; otherwise
				// they are shown.
				if (icBack.isClickable()) {
					((PreviewProfileFragment) owner).hideToolbarControls();
					return;
				} else {
					((PreviewProfileFragment) owner).showToolbarControls();
					return;
				}
			default:
				// Any code other than 0 or 1 throws NullPointerException here, at click time
				// rather than at construction.
				throw null;
		}
	}
}
