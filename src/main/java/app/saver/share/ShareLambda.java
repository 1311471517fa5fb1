/*
 * One-argument callback that, when invoked, closes the host's progress dialog and opens a share
 * chooser for the prepared intent. Both contexts passed to ViewHelpers.startChooser come from the
 * fragment reached through the host's shareListener.
 */
package app.saver.share;

import android.content.Context;
import android.content.Intent;

import app.util.ViewHelpers;

import com.dalnera.saver.pro.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ShareVideoLambda host;

    public final Intent shareIntent;

    public ShareLambda(ShareVideoLambda host, Intent shareIntent) {
        // Arity 1 matches Function1.
        super(1);
        this.host = host;
        this.shareIntent = shareIntent;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is only checked for null and is otherwise unused.
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        // Dismissed before the fragment's context is checked, so the dialog closes even when the
        // null check below then throws.
        host.progressDialog.dismiss();

        Context context = host.shareListener.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intent intent = shareIntent;

        Context chooserContext = host.shareListener.fragment.getContext();
        if (chooserContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ViewHelpers.startChooser(chooserContext, R.string.share, intent, context);
        return kotlin.Unit.INSTANCE;
    }
}
