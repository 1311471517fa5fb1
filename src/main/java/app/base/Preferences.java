/*
 * Typed reads and writes over the private SharedPreferences file "app", each applying its default
 * when the key is absent. ThemeColors opens the same file for its dark-theme flag. isUpToDate
 * compares the installed version code with the maximum stored through setMaxVersion.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class Preferences {
    public final SharedPreferences prefs;
    public Context context;

    // True unless the installed version is newer than the stored maximum version.
    public final boolean isUpToDate() {
        // Until setMaxVersion stores something, the maximum reads as 0. Any installed version
        // above 0 then counts as newer and the result is false. Example: installed 57 with stored
        // 60 gives true; with stored 50 it gives false.
        boolean isNewer;
        try {
            PackageInfo pinfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            // API 28 and up reads the long version code; older releases only offer the int
            // versionCode, which is widened for the same comparison.
            if (Build.VERSION.SDK_INT >= 28) {
                Intrinsics.checkExpressionValueIsNotNull(pinfo, "pInfo");
                isNewer = pinfo.getLongVersionCode() > prefs.getLong("maxVersionBazzar", 0L);
            } else {
                isNewer = pinfo.versionCode > prefs.getLong("maxVersionBazzar", 0L);
            }
            return !isNewer;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void setMaxVersion(long maxVersion) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following isUpToDate already sees the new maximum.
        this.prefs.edit().putLong("maxVersionBazzar", maxVersion).apply();
    }

    public final boolean isAutoPlayVideo() {
        return this.prefs.getBoolean("autoPlayVideo", false);
    }

    public final String getSavingPath() {
        // The default is rebuilt on every call from the external storage root plus "/Insta
        // Saver/"; a stored "savingPath" replaces it completely.
        File storageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(storageDirectory, "Environment.getExternalStorageDirectory()");
        String defaultPath = storageDirectory.getAbsolutePath() + "/Insta Saver/";
        return this.prefs.getString("savingPath", defaultPath);
    }

    public final boolean isVibrateEnabled() {
        return this.prefs.getBoolean("vibrate", true);
    }

    // The flags below are written by AppConsumer from the server's config answer; until one has
    // arrived they hold these defaults: no banner ads, not logged in, profile links allowed and
    // detected, all six download tabs.
    public final boolean isAdsEnabled() {
        return this.prefs.getBoolean("adsEnabled", false);
    }

    public final boolean isLoggedIn() {
        return this.prefs.getBoolean("loggedIn", false);
    }

    public final boolean isAllowed() {
        return this.prefs.getBoolean("allowed", true);
    }

    public final boolean isProfileLinkDetectionEnabled() {
        return this.prefs.getBoolean("profileLinkDetection", true);
    }

    public final boolean showAllTabs() {
        return this.prefs.getBoolean("showAllTabs", true);
    }
    public Preferences(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            this.context = context;
            // Mode 0 is Context.MODE_PRIVATE; ThemeColors opens this same "app" file with the same
            // mode.
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("app", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…p\", Context.MODE_PRIVATE)");
            this.prefs = sharedPreferences;
        }
    }


}
