/*
 * Runs on the main thread once the repost intent is built: it closes the progress dialog and hands
 * the intent to ViewHelpers.startChooser with the share title. Anko passes the still-referenced
 * fragment as the argument, which is checked for null but not otherwise used; the context comes
 * from the click listener's fragment.
 */
package app.saver.share;

import android.content.Context;
import android.content.Intent;

import app.util.ViewHelpers;
import com.dalnera.saver.pro.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepostDismissAction extends Lambda implements Function1 {

    public final RepostIntentBuilder parent;
    public final Intent intent;

    public RepostDismissAction(RepostIntentBuilder parent, Intent intent) {
        super(1);
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public Object invoke(Object param) {
        PostPreviewFragment it = (PostPreviewFragment) param;
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(null, "it");
            throw (RuntimeException) null;
        }
        // The dialog is closed first, so it is gone even if the context check below throws.
        this.parent.dialog.dismiss();
        Context context = this.parent.parent.fragment.getContext();
        if (context != null) {
            Context chooserContext = this.parent.parent.fragment.getContext();
            if (chooserContext == null) {
                Intrinsics.throwNpe();
                throw (RuntimeException) null;
            }
            // The same fragment context is passed twice, as the chooser's context and as its last
            // argument.
            ViewHelpers.startChooser(chooserContext, R.string.share, this.intent, context);
        } else {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        return Unit.INSTANCE;
    }
}
