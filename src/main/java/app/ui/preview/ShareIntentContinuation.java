/*
 * Main-thread end of the repost flow. It closes the progress dialog, then starts a chooser for the
 * prepared share intent, titled with the share string.
 */
package app.ui.preview;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareIntentContinuation extends Lambda implements Function1 {
    public final ShareImageContinuation shareImage;
    public final Intent intent;

    public ShareIntentContinuation(ShareImageContinuation shareImage, Intent intent) {
        super(1);
        this.shareImage = shareImage;
        this.intent = intent;
    }

    @Override
    public Object invoke(Object obj) {
        // The fragment argument is only checked for null; the context is read through shareImage
        // instead.
        if ((PreviewProfileFragment) obj == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        // The dialog is closed before the chooser starts, so it is gone even if startActivity
        // throws.
        this.shareImage.dialog.dismiss();
        Context context = this.shareImage.repostListener.profileFragment.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intent shareIntent = this.intent;
        Context context2 = this.shareImage.repostListener.profileFragment.fragment.getContext();
        if (context2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The chooser wraps the intent, so the user picks a target each time.
        context.startActivity(Intent.createChooser(shareIntent, context2.getString(com.dalnera.saver.pro.R.string.share)));
        return Unit.INSTANCE;
    }
}
