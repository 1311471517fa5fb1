/*
 * Handles two clicks on a profile's about page, chosen by kind. Kind 0 copies the bio text to the
 * clipboard and logs a copy_bio analytics event with the device's Android ID and the text, unless
 * the tap was on a link inside the bio. Kind 1 opens the profile's external URL in whatever app
 * handles a VIEW intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.api.model.ProfileResponse;
import app.base.UiUtilsKt;
import app.ui.preview.ProfileAboutFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public ProfileClickListener(int targetCase, Object target) {
        kind = targetCase;
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // When getLinkPressed is true the tap was on a link inside the bio, so copying is
                // skipped and a link tap is not also handled as a copy.
                if (!((AppTextView) ((ProfileAboutFragment) fragment).findCachedViewById(ViewIds.bio)).getLinkPressed()) {
                    Context context = ((ProfileAboutFragment) fragment).getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    CharSequence bioText = ((AppTextView) ((ProfileAboutFragment) fragment).findCachedViewById(ViewIds.bio)).getText();

                    String text = bioText.toString();

                    // Exceptions from analytics are caught and printed, so a logging problem does
                    // not stop the clipboard copy below.
                    try {
                        Bundle bundle = new Bundle();
                        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        // A null Android ID is replaced by the literal "androidId", so the bundle
                        // always carries that key with a non-null value.
                        bundle.putString("androidId", androidId == null ? "androidId" : androidId);
                        bundle.putString("text", text);
                        FirebaseAnalytics.getInstance(context).logEvent("copy_bio", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    context = ((ProfileAboutFragment) fragment).getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    TextView bioView = (AppTextView) ((ProfileAboutFragment) fragment).findCachedViewById(ViewIds.bio);
                    text = bioView.getText().toString();
                    UiUtilsKt.copyToClipboard(context, text);
                }

                break;
            }
            case 1: {
                ProfileResponse profileModel;
                Intent intent = new Intent("android.intent.action.VIEW");
                profileModel = ((ProfileAboutFragment) fragment).profileModel;
                // profileModel acts as a late-initialised property: a click before it is set
                // throws UninitializedPropertyAccessException naming it.
                if (profileModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileModel");
                    throw null;
                }
                // Uri.parse does not validate the URL, and if no app can handle the resulting URI,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                intent.setData(Uri.parse(profileModel.data.externalUrl));

                ((ProfileAboutFragment) fragment).startActivity(intent);
                break;
            }
            default:
                throw null;
        }
    }
}
