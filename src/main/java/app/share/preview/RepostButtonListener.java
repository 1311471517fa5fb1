/*
 * Handles the repost button on the preview details screen. It logs a repost analytics event chosen
 * by media type, then prepares the current pager item for sending to one package. On the UI thread
 * it shows a progress dialog and starts InstagramShareIntentBuilder through Anko's doAsync, with
 * the fragment as receiver. That task caches the file off the main thread and then posts
 * ShareChooserCallback, which closes the dialog and opens the chooser. If the task throws, the
 * error lambda closes the dialog instead.
 */
package app.share.preview;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.base.Analytics;
import app.downloads.model.MediaType;
import app.ui.dialog.ProgressDialog;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.anko.AsyncKt;

public final class RepostButtonListener implements View.OnClickListener {
    public final PreviewDetailsFragment fragment;

    public RepostButtonListener(PreviewDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only the TV, STORY_IMAGE and HIGHLIGHT_IMAGE codes log a repost event. Other types skip
        // logging entirely.
        int type = PreviewDetailsFragment.getType(this.fragment);
        Context context;
        if (type == MediaType.TV.code) {
            context = this.fragment.getContext();
            // A missing context throws NullPointerException here, so neither the dialog nor the
            // background task starts.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            Analytics.logTvRepostDirect(context);
        } else if (type == MediaType.STORY_IMAGE.code) {
            context = this.fragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            try {
                Bundle bundle = new Bundle();
                // The repost event carries the android_id value, or the literal fallback when the
                // lookup returns null. Exceptions from logging are printed and swallowed so the
                // repost still goes ahead.
                String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (string == null) {
                    string = "androidId";
                }
                bundle.putString("androidId", string);
                FirebaseAnalytics.getInstance(context).logEvent("story_repost_direct", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == MediaType.HIGHLIGHT_IMAGE.code) {
            context = this.fragment.getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            try {
                Bundle bundle2 = new Bundle();
                String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (string2 == null) {
                    string2 = "androidId";
                }
                bundle2.putString("androidId", string2);
                FirebaseAnalytics.getInstance(context).logEvent("highlight_repost_direct", bundle2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Context dialogContext = this.fragment.getContext();
        if (dialogContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(dialogContext, "context!!");
        // The dialog stays up until the UI-thread callback dismisses it, or the work fails.
        final ProgressDialog progressDialog = new ProgressDialog(dialogContext);
        progressDialog.show();
        AsyncKt.doAsync(this.fragment, error -> { progressDialog.dismiss(); return kotlin.Unit.INSTANCE; }, new InstagramShareIntentBuilder(this, progressDialog));
    }
}
