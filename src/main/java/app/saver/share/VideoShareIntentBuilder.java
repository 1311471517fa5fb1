package app.saver.share;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.base.UiUtilsKt;
import app.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import java.io.File;

public final class VideoShareIntentBuilder extends Lambda implements Function1 {

    public final TvShareClickListener parent;
    public final ProgressDialog dialog;

    public VideoShareIntentBuilder(TvShareClickListener parent, ProgressDialog dialog) {
        super(1);
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object param) {
        AnkoAsyncContext $receiver = (AnkoAsyncContext) param;
        if ($receiver == null) {
            Intrinsics.checkParameterIsNotNull(null, "$receiver");
            throw (RuntimeException) null;
        }
        Context it = this.parent.fragment.getContext();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            // The model's videoVersions list must hold at least one entry; the returned path names
            // the cached file shared below.
            String absolutePath = UiUtilsKt.saveBitmapToCache(it, this.parent.model.videoVersions.get(0).url);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            Context context = this.parent.fragment.getContext();
            if (context != null) {
                // FileProvider turns the cache file into a content URI; the file must sit in a
                // directory the provider's configuration exposes, or getUriForFile throws
                // IllegalArgumentException.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.dalnera.saver.pro.GenericFileProvider", new File(absolutePath)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content URI without holding
                // storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Anko runs the action on the main thread with the fragment, and only while the
                // fragment is still referenced.
                AsyncKt.uiThread($receiver, new VideoShareDismissAction(this, intent));
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
