/*
 * Handles three actions on an AbstractSaveFragment, picked by kind: 0 creates a language dialog
 * for the fragment's activity, 1 opens the app's store page and 2 shares a text with a store link
 * through a chooser. Both link actions build the URL the same way. They read the installed
 * package's version name, pick a store prefix by whether it contains "b" or "m" (checked in that
 * order) and append the activity's package name. The rate branch retries with a plain VIEW intent
 * when the flagged one finds no activity. A null context or activity throws NullPointerException
 * through Intrinsics.throwNpe.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.ui.dialog.LanguageDialog;
import app.saver.share.AbstractSaveFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.dalnera.saver.pro.R;

public final class ShareRateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Every branch casts owner to AbstractSaveFragment, so the listener must only be built with a
        // AbstractSaveFragment owner or the cast fails at click time.
        if (kind != 0) {
            // str starts empty and is also reused by the rate fallback; if the package lookup
            // fails it stays "", so the link is only the package name.
            String str = "";
            if (kind != 1) {
                // Any kind other than 0, 1 or 2 reaches throw null and throws
                // NullPointerException.
                if (kind != 2) {
                    throw null;
                }
                StringBuilder sb = new StringBuilder();
                // The shared text is the checkout string, a newline and a space, then the store
                // prefix and the package name.
                sb.append(((AbstractSaveFragment) owner).getString(R.string.checkout));
                sb.append("\n ");
                Context context = ((AbstractSaveFragment) owner).getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        // Flags 0 asks for no extra package details; NameNotFoundException is only
                        // printed, which leaves packageInfo null and skips the prefix choice.
                        packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The version name marks which store the build was made for
                    if (packageInfo != null) {
                        String versionName = packageInfo.versionName;
                        Intrinsics.checkExpressionValueIsNotNull(versionName, "info.versionName");
                        // The match is case-sensitive because ignoreCase is false. For example,
                        // "2.1b" picks the first prefix, "2.1m" the second and "2.1" the default;
                        // "1.0bm" still picks the first, since "b" is tested first.
                        if (StringsKt.contains(versionName, "b", false)) {
                            str = "http://cafebazaar.ir/app/?id=";
                        } else {
                            String version = packageInfo.versionName;
                            Intrinsics.checkExpressionValueIsNotNull(version, "info.versionName");
                            if (StringsKt.contains(version, "m", false)) {
                                str = "http://myket.ir/app/";
                            } else {
                                str = "https://play.google.com/store/apps/details?id=";
                            }
                        }
                    }
                    sb.append(str);
                    Activity activity = ((AbstractSaveFragment) owner).getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        sb.append(activity.getPackageName());
                        String text = sb.toString();
                        // ACTION_SEND with text/plain and EXTRA_TEXT, wrapped in a chooser titled
                        // with the share string, lets the user pick any app that accepts plain
                        // text.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        AbstractSaveFragment fragment = (AbstractSaveFragment) owner;
                        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.share)));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                StringBuilder sb = new StringBuilder();
                // The rate branch builds its own prefix in storeUrl, so str is still "" here and
                // is only filled by the fallback below.
                String storeUrl = "";
                Context context = ((AbstractSaveFragment) owner).getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        String versionName = packageInfo.versionName;
                        Intrinsics.checkExpressionValueIsNotNull(versionName, "info.versionName");
                        if (StringsKt.contains(versionName, "b", false)) {
                            storeUrl = "http://cafebazaar.ir/app/?id=";
                        } else {
                            String version = packageInfo.versionName;
                            Intrinsics.checkExpressionValueIsNotNull(version, "info.versionName");
                            // Uses the same order as the share branch: "b" wins over "m", and
                            // neither gives the default prefix.
                            storeUrl = StringsKt.contains(version, "m", false) ? "http://myket.ir/app/" : "https://play.google.com/store/apps/details?id=";
                        }
                    }
                    sb.append(storeUrl);
                    Activity activity = ((AbstractSaveFragment) owner).getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        sb.append(activity.getPackageName());
                        // For example, a version name containing "m" and package name p.q give the
                        // second prefix directly followed by "p.q".
                        Uri uri = Uri.parse(sb.toString());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // NO_HISTORY keeps the store page off the back stack once the user leaves
                        // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            ((AbstractSaveFragment) owner).startActivity(intent);
                        } catch (ActivityNotFoundException notFound) {
                            // The fallback repeats the whole lookup into str and fallbackSb, then
                            // starts a VIEW intent without the flags; an ActivityNotFoundException
                            // raised here is not caught.
                            Fragment fragment = (AbstractSaveFragment) owner;
                            StringBuilder fallbackSb = new StringBuilder();
                            Context fallbackContext = ((AbstractSaveFragment) owner).getContext();
                            if (fallbackContext != null) {
                                Intrinsics.checkExpressionValueIsNotNull(fallbackContext, "context!!");
                                PackageManager fallbackPackageManager = fallbackContext.getPackageManager();
                                PackageInfo fallbackPackageInfo = null;
                                try {
                                    fallbackPackageInfo = fallbackPackageManager.getPackageInfo(fallbackContext.getPackageName(), 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                if (fallbackPackageInfo != null) {
                                    String versionName = fallbackPackageInfo.versionName;
                                    Intrinsics.checkExpressionValueIsNotNull(versionName, "info.versionName");
                                    if (StringsKt.contains(versionName, "b", false)) {
                                        str = "http://cafebazaar.ir/app/?id=";
                                    } else {
                                        String version = fallbackPackageInfo.versionName;
                                        Intrinsics.checkExpressionValueIsNotNull(version, "info.versionName");
                                        if (StringsKt.contains(version, "m", false)) {
                                            str = "http://myket.ir/app/";
                                        } else {
                                            str = "https://play.google.com/store/apps/details?id=";
                                        }
                                    }
                                }
                                fallbackSb.append(str);
                                Activity fallbackActivity = ((AbstractSaveFragment) owner).getActivity();
                                if (fallbackActivity != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(fallbackActivity, "activity!!");
                                    fallbackSb.append(fallbackActivity.getPackageName());
                                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackSb.toString())));
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            // For kind 0, creating a LanguageDialog with the activity is the whole action; the new
            // instance is not stored here.
            FragmentActivity activity = ((AbstractSaveFragment) owner).getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                new LanguageDialog(activity);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The kind and owner are fixed at construction, and owner is cast again on each click.
     */
    public ShareRateClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Selects the branch in onClick: 0 opens the language dialog, 1 rates and 2 shares.
     */
    public final int kind;
    /**
     * Must be a AbstractSaveFragment; typed as Object so one listener class serves several owners.
     */
    public final Object owner;
}
