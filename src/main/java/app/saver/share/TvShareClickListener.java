/*
 * Handles a tap on the share button of a TV feed item's preview. It logs the share, shows a
 * progress dialog and runs a VideoShareIntentBuilder in the background with this listener and that
 * dialog. If the background work fails, the error handler dismisses the dialog.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;

import app.api.model.FeedItem;
import app.base.Analytics;
import app.ui.dialog.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public final class TvShareClickListener implements View.OnClickListener {

    public final PreviewTvFragment fragment;

    public final FeedItem model;

    public TvShareClickListener(PreviewTvFragment fragment, FeedItem model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        // Throws if the fragment has no context, so a tap after detaching logs nothing and shows
        // no dialog.
        Context context = fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

        Analytics.logTvShareDirect(context);

        Context dialogContext = fragment.getContext();
        if (dialogContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(dialogContext, "context!!");
        ProgressDialog dialog = new ProgressDialog(dialogContext);
        // Shown before the background work starts; the error handler below closes it on failure.
        dialog.show();

        // Prepare the share in the background while the progress dialog is shown
        AsyncKt.doAsync(fragment, error -> { dialog.dismiss(); return kotlin.Unit.INSTANCE; }, new VideoShareIntentBuilder(this, dialog));
    }
}
