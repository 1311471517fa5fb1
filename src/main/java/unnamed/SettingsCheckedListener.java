/*
 * Stores a settings switch in SharedPreferences, choosing the key by an int code fixed at
 * construction. The dark-theme switch also updates the in-memory theme flag and recreates the host
 * activity so that the new theme takes effect.
 */
package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

import app.saver.share.AbstractSaveFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

	// 0: dark theme, 1: vibrate, 2: auto-play videos
	public final int type;
	public final Object owner;

	public SettingsCheckedListener(int type, Object owner) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		switch (type) {
			case 0:
				((AbstractSaveFragment) owner).getPreferences().prefs.edit().putBoolean("isDarkTheme", isChecked).apply();
				((AbstractSaveFragment) owner).getTheme().darkTheme = isChecked;
				// Recreation comes after both writes so the rebuilt activity sees the new value;
				// apply updates memory at once and writes to disk later.
				Activity activity = ((AbstractSaveFragment) owner).getActivity();
				if (activity != null) {
					activity.recreate();
					return;
				} else {
					// The preference and the theme flag are already changed when a missing
					// activity makes this throw.
					Intrinsics.throwNpe();
					throw null;
				}
			case 1:
				((AbstractSaveFragment) owner).getPreferences().prefs.edit().putBoolean("vibrate", isChecked).apply();
				return;
			case 2:
				((AbstractSaveFragment) owner).getPreferences().prefs.edit().putBoolean("autoPlayVideo", isChecked).apply();
				return;
			default:
				throw null;
		}
	}
}
