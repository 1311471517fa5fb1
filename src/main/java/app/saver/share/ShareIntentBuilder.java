/*
 * Background part of a share: it picks the media on the shown pager page, stores it in the app
 * cache and builds a SEND intent for that single file. The intent then goes to ShareDismissAction
 * on the main thread. No target package is set, so the chooser is not limited to one app. A
 * detached fragment makes the task throw, and the listener's error handler closes the dialog.
 */
package app.saver.share;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.api.model.CarouselMedia;
import app.base.UiUtilsKt;
import app.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import java.io.File;
import java.util.ArrayList;

public final class ShareIntentBuilder extends Lambda implements Function1 {

    public final ShareDirectClickListener parent;
    public final ProgressDialog dialog;

    public ShareIntentBuilder(ShareDirectClickListener parent, ProgressDialog dialog) {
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
        ArrayList<CarouselMedia> arrayList = this.parent.adapter.mediaModels;
        ViewPager viewPager = (ViewPager) this.parent.fragment.viewById(ViewIds.postsViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "postsViewPager");
        Object obj = arrayList.get(viewPager.getCurrentItem());
        Intrinsics.checkExpressionValueIsNotNull(obj, "pager.mediaModels[postsViewPager.currentItem]");
        CarouselMedia media = (CarouselMedia) obj;
        // mediaType 1 reads the first image candidate's URL; any other type reads the first video
        // version's URL, whose list must not be empty.
        String url = (media.mediaType == 1 ? media.imageVersions.candidates : media.videoVersions).get(0).url;
        Context it = this.parent.fragment.getContext();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            // The returned absolute path names the cached file that the stream URI below points
            // at.
            String absolutePath = UiUtilsKt.saveBitmapToCache(it, url);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(media.mediaType == 2 ? "video/*" : "image/*");
            Context context = this.parent.fragment.getContext();
            if (context != null) {
                // FileProvider turns the cache file into a content URI; the file must sit in a
                // directory the provider's configuration exposes, or getUriForFile throws
                // IllegalArgumentException.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.dalnera.saver.pro.GenericFileProvider", new File(absolutePath)));
                // A new task, needed when starting an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content URI without holding
                // storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Anko runs the action on the main thread with the fragment, and only while the
                // fragment is still referenced.
                AsyncKt.uiThread($receiver, new ShareDismissAction(this, intent));
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
