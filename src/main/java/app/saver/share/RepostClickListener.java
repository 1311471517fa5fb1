/*
 * Starts a repost of the page shown in a post preview. A click logs an analytics event, shows a
 * progress dialog, then runs RepostIntentBuilder in the background. The dialog is closed by the
 * error handler if that work throws, or by RepostDismissAction once the intent is ready.
 */
package app.saver.share;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.ui.dialog.ProgressDialog;
import app.ui.download.CarouselPagerAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

/**
 * Listener for repost button click events
 */
public final class RepostClickListener implements View.OnClickListener
{

    public final PostPreviewFragment fragment;
    public final CarouselPagerAdapter adapter;

    public RepostClickListener(PostPreviewFragment fragment, CarouselPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context it = this.fragment.getContext();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            // Analytics failures are printed and swallowed, so the repost goes ahead regardless.
            try {
                Bundle bundle = new Bundle();
                // The event carries the device's ANDROID_ID, or the literal "androidId" when none
                // is returned.
                String stringExtra = Settings.Secure.getString(it.getContentResolver(), "android_id");
                if (stringExtra == null) {
                    stringExtra = "androidId";
                }
                bundle.putString("androidId", stringExtra);
                FirebaseAnalytics.getInstance(it).logEvent("post_repost_direct", bundle);
            } catch (Exception it1) {
                it1.printStackTrace();
            }
            Context context = this.fragment.getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // The context is checked again; a null one throws NullPointerException before any
                // dialog is built.
                ProgressDialog dialog = new ProgressDialog(context);
                // The same dialog goes to the error handler and to the builder, so either outcome
                // can close it.
                dialog.show();
                // Background build; the trailing 0 marks that the error handler closing the
                // dialog is passed.
                AsyncKt.doAsync(this.fragment, error -> { dialog.dismiss(); return kotlin.Unit.INSTANCE; }, new RepostIntentBuilder(this, dialog));
                return;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
