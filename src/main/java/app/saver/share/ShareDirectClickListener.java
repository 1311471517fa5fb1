/*
 * Shares the page shown in a post preview with other apps. A click logs an analytics event, shows
 * a progress dialog and runs ShareIntentBuilder in the background. The dialog is closed by the
 * error handler if that work throws, or by ShareDismissAction when the chooser is started.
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
 * Listener for share (send to other apps) button click events
 */
public final class ShareDirectClickListener implements View.OnClickListener {

    public final PostPreviewFragment fragment;
    public final CarouselPagerAdapter adapter;

    public ShareDirectClickListener(PostPreviewFragment fragment, CarouselPagerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context it = this.fragment.getContext();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            // Analytics failures are printed and swallowed, so the share goes ahead regardless.
            try {
                Bundle bundle = new Bundle();
                // The event carries the device's ANDROID_ID, or the literal "androidId" when none
                // is returned.
                String stringExtra = Settings.Secure.getString(it.getContentResolver(), "android_id");
                if (stringExtra == null) {
                    stringExtra = "androidId";
                }
                bundle.putString("androidId", stringExtra);
                FirebaseAnalytics.getInstance(it).logEvent("post_share_direct", bundle);
            } catch (Exception it1) {
                it1.printStackTrace();
            }
            Context context = this.fragment.getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // The context is read a second time; a null one throws NullPointerException before
                // the dialog exists.
                ProgressDialog dialog = new ProgressDialog(context);
                // Both the error handler and the builder get this dialog, so each outcome can
                // close it.
                dialog.show();
                // Runs the builder in the background; the error handler closes the dialog when
                // it fails, and the last argument 0 marks that it is given.
                AsyncKt.doAsync(this.fragment, error -> { dialog.dismiss(); return kotlin.Unit.INSTANCE; }, new ShareIntentBuilder(this, dialog));
                return;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
