/*
 * UI-thread step posted by ShareIntentBuilder. It takes the fragment handed over by Anko's
 * uiThread, closes that builder's progress dialog, and opens the share chooser for the prepared
 * intent using the share title resource.
 */
package app.share.preview;

import android.content.Context;
import android.content.Intent;

import com.dalnera.saver.pro.R;

import app.util.ViewHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDialogCallback extends Lambda implements Function1 {
    public final Intent intent;
    public final ShareIntentBuilder parent;

    public ShareDialogCallback(ShareIntentBuilder shareIntentBuilder, Intent intent) {
        super(1);
        this.parent = shareIntentBuilder;
        this.intent = intent;
    }

    @Override
    public Object invoke(Object obj) {
        PreviewDetailsFragment previewDetailsFragment = (PreviewDetailsFragment) obj;
        Intrinsics.checkParameterIsNotNull(previewDetailsFragment, "it");
        // Dismissing first means a null context below still leaves no dialog on screen, even
        // though the call then throws NullPointerException.
        this.parent.dialog.dismiss();
        Context context = this.parent.fragment.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intent intent = this.intent;
        Context context2 = this.parent.fragment.fragment.getContext();
        if (context2 != null) {
            ViewHelpers.startChooser(context2, R.string.share, intent, context);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
