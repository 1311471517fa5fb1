package app.saver.share;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.CompoundButton;

/**
 * Opens the battery-optimization screen fitting the current exemption state when the switch
 * changes.
 */
public final class BatteryOptimizationListener implements CompoundButton.OnCheckedChangeListener {
   public final HomeFragment fragment;
   public final PowerManager powerManager;
   public final String packageName;
   public final Intent intent;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Already exempt: open the settings list; otherwise ask to exempt this package.
      if (this.powerManager.isIgnoringBatteryOptimizations(this.packageName)) {
         this.intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS").setData(null);
      } else {
         this.intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
         Uri packageUri = Uri.parse("package:" + this.packageName);
         // The same Intent is reused, so the settings-list branch above clears this data again.
         this.intent.setData(packageUri);
      }

      this.fragment.startActivity(this.intent);
   }

   public BatteryOptimizationListener(HomeFragment fragment, PowerManager powerManager, String packageName, Intent intent) {
      this.fragment = fragment;
      this.powerManager = powerManager;
      this.packageName = packageName;
      this.intent = intent;
   }
}
