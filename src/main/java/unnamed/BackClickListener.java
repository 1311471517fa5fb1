package unnamed;

import android.view.View;
import android.widget.ImageView;

import b.j.a.k_2;

import app.downloads.ViewIds;
import app.ui.preview.PreviewProfileFragment;

import g.b.b.d_2;

public final class BackClickListener implements View.OnClickListener {

	// 0: go back, 1: toggle the controls
	public final int type;
	/**
	 * Must be a PreviewProfileFragment, or the cast fails on click.
	 */
	public final Object owner;

	public BackClickListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				k_2 activity = ((PreviewProfileFragment) owner).e();
				// Without an attached activity this throws instead of silently skipping the back
				// action.
				if (activity != null) {
					activity.onBackPressed();
					return;
				} else {
					d_2.a();
					throw null;
				}
			case 1:
				ImageView icBack = (ImageView) ((PreviewProfileFragment) owner).findCachedView(ViewIds.icBack);
				d_2.a(icBack, "icBack");
				// Whether icBack is clickable serves as the controls-visible flag: clickable leads
				// to hiding, otherwise the controls are shown.
				if (icBack.isClickable()) {
					PreviewProfileFragment.hideControls((PreviewProfileFragment) owner);
					return;
				} else {
					PreviewProfileFragment.showControls((PreviewProfileFragment) owner);
					return;
				}
			default:
				throw null;
		}
	}
}
