/*
 * Background task that DeleteClickListener runs through Anko's doAsync. It finds the media item
 * shown in the details pager, caches its file, and builds an ACTION_SEND intent that carries a
 * FileProvider content URI. Unlike InstagramShareIntentBuilder, it sets no target package on the
 * intent. The intent is then posted to ShareDialogCallback on the UI thread, which closes the
 * progress dialog held here and shows the chooser. Any exception thrown in this task goes to the
 * doAsync error handler, which closes the dialog.
 */
package app.share.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ShareIntentBuilder extends Lambda implements Function1 {
    public final ProgressDialog dialog;
    public final DeleteClickListener fragment;

    public ShareIntentBuilder(DeleteClickListener deleteClickListener, ProgressDialog progressDialog) {
        super(1);
        this.fragment = deleteClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public Object invoke(Object obj) {
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
        Intrinsics.checkParameterIsNotNull(asyncContext, "$receiver");
        // The pager's current index picks the item. An index outside the media list throws
        // IndexOutOfBoundsException.
        ArrayList media = PreviewDetailsFragment.getMedia(this.fragment.fragment);
        ViewPager viewPager = (ViewPager) this.fragment.fragment.findCachedView(ViewIds.previewViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "previewViewPager");
        Object obj2 = media.get(viewPager.getCurrentItem());
        Intrinsics.checkExpressionValueIsNotNull(obj2, "mediaModels[previewViewPager.currentItem]");
        CarouselMedia carouselMedia = (CarouselMedia) obj2;
        Intent intent = new Intent("android.intent.action.SEND");
        ArrayList media2 = PreviewDetailsFragment.getMedia(this.fragment.fragment);
        ViewPager viewPager2 = (ViewPager) this.fragment.fragment.findCachedView(ViewIds.previewViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager2, "previewViewPager");
        CarouselMedia carouselMedia2 = (CarouselMedia) media2.get(viewPager2.getCurrentItem());
        // mediaType 1 uses the first image candidate's URL, and any other value uses the first
        // video version's URL. An empty version list throws.
        String url = (carouselMedia2.mediaType == 1 ? carouselMedia.imageVersions.candidates : carouselMedia.videoVersions).get(0).url;
        Context context = this.fragment.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Runs off the main thread. The returned path is wrapped in a File for the provider URI.
        String saveBitmapToCache = UiUtilsKt.saveBitmapToCache(context, url);
        Context context2 = this.fragment.fragment.getContext();
        if (context2 != null) {
            Uri uri = FileProvider.getUriForFile(context2, "com.dalnera.saver.pro.GenericFileProvider", new File(saveBitmapToCache));
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType(carouselMedia.mediaType == 2 ? "video/*" : "image/*");
            // setFlags overwrites any earlier flags, so the read grant must be added after it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AsyncKt.uiThread(asyncContext, new ShareDialogCallback(this, intent));
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
