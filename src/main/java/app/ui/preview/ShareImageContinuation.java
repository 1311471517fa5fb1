/*
 * Background step of the repost flow. It saves the profile's high-resolution picture to the cache,
 * wraps the file in a content URI from FileProvider and builds an ACTION_SEND image intent limited
 * to one package. It then hands the intent to ShareIntentContinuation through uiThread, so the
 * chooser starts on the main thread. Anko's doAsync calls invoke with an AnkoAsyncContext as the
 * only argument.
 */
package app.ui.preview;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.base.UiUtilsKt;
import app.ui.dialog.ProgressDialog;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ShareImageContinuation extends Lambda implements Function1 {
    public final RepostClickListener repostListener;
    public final ProgressDialog dialog;

    public ShareImageContinuation(RepostClickListener repostListener, ProgressDialog progressDialog) {
        // Arity one, matching the single AnkoAsyncContext argument.
        super(1);
        this.repostListener = repostListener;
        this.dialog = progressDialog;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext receiver = (AnkoAsyncContext) obj;
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(null, "$receiver");
            throw null;
        }
        Context context = this.repostListener.profileFragment.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Context context2 = context;
        Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
        // saveBitmapToCache takes the picture URL and returns a path; that path becomes a File
        // below, so it must be non-null.
        String saveBitmapToCache = UiUtilsKt.saveBitmapToCache(context2, this.repostListener.profile.data.hdProfilePicUrlInfo.url);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        Context context3 = this.repostListener.profileFragment.fragment.getContext();
        if (context3 != null) {
            // The authority must match a provider the app declares, and the file must lie in a
            // path that provider exposes, or getUriForFile throws IllegalArgumentException.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context3, "com.dalnera.saver.pro.GenericFileProvider", new File(saveBitmapToCache)));
            // A new task, because startActivity may be called from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Only activities in this one package can receive the intent.
            intent.setPackage("com.dalnera.android");
            // uiThread runs the next step on the main thread, passing the fragment held by the
            // async context.
            AsyncKt.uiThread(receiver, new ShareIntentContinuation(this, intent));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
