/*
 * Handles the share button on the profile preview. It logs a "profile_share_direct" analytics
 * event with the device's Android ID, shows a progress dialog, and then runs ShareFileLambda in
 * the background with the fragment as the receiver. It follows the same steps as
 * RepostClickListener; only the event name and the background task differ.
 */
package app.ui.preview;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.api.model.ProfileResponse;
import app.ui.dialog.ProgressDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * The consumer that set up the screen; both context reads go through its fragment field.
     */
    public final ProfileLoadConsumer profileFragment;
    public final ProfileResponse profile;

    public ShareClickListener(ProfileLoadConsumer profileFragment, ProfileResponse profile) {
        this.profileFragment = profileFragment;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.profileFragment.fragment.getContext();
        if (context != null) {
            Context context2 = context;
            Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
            try {
                Bundle bundle = new Bundle();
                // A null Android ID is sent as the literal "androidId", so the event always has
                // that key filled.
                String string = Settings.Secure.getString(context2.getContentResolver(), "android_id");
                if (string == null) {
                    string = "androidId";
                }
                bundle.putString("androidId", string);
                FirebaseAnalytics.getInstance(context2).logEvent("profile_share_direct", bundle);
            } catch (Exception e) {
                // Logging errors are printed and swallowed, so sharing still proceeds.
                e.printStackTrace();
            }
            Context context3 = this.profileFragment.fragment.getContext();
            if (context3 != null) {
                Context context4 = context3;
                Intrinsics.checkExpressionValueIsNotNull(context4, "context!!");
                ProgressDialog progressDialog = new ProgressDialog(context4);
                progressDialog.show();
                // The ShareFileLambda callback dismisses the dialog; the handler here does when
                // the work fails.
                AsyncKt.doAsync(this.profileFragment.fragment, error -> { progressDialog.dismiss(); return kotlin.Unit.INSTANCE; }, new ShareFileLambda(this, progressDialog));
                return;
            }
            // Reached when the context is gone by the second read; throwNpe throws.
            Intrinsics.throwNpe();
            throw null;
        }
        // Reached when the fragment had no context at the tap.
        Intrinsics.throwNpe();
        throw null;
    }
}
