/*
 * Background part of sharing. It takes the URL of the item's first video version, saves it to the
 * cache to get a local path, and builds a SEND intent for that file using a FileProvider URI. The
 * intent is limited to one target package. It is then passed to a follow-up lambda run on the UI
 * thread, together with this object, which holds the progress dialog.
 */
package app.saver.share;

import android.content.Context;
import android.content.Intent;

import app.base.UiUtilsKt;
import app.ui.dialog.ProgressDialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ShareVideoLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final ShareClickListener shareListener;
   public final ProgressDialog progressDialog;

   @Override
   public Object invoke(Object arg) {
      AnkoAsyncContext receiver = (AnkoAsyncContext)arg;
      if (receiver == null) {
         Intrinsics.checkParameterIsNotNull(null, "$receiver");
         throw null;
      }

      Context context = shareListener.fragment.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      // This assumes videoVersions has at least one entry. An empty list throws here, and the
      // exception reaches the caller's error handler, which dismisses the dialog.
      String data = shareListener.item.videoVersions.get(0).url;
      String path = UiUtilsKt.saveBitmapToCache(context, data);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("video/*");
      context = this.shareListener.fragment.getContext();
      if (context == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // The authority is the application id plus ".GenericFileProvider". A provider must be
      // declared for that authority, or getUriForFile throws IllegalArgumentException.
      intent.putExtra("android.intent.extra.STREAM",
            androidx.core.content.FileProvider.getUriForFile(context, "com.dalnera.saver.pro" + ".GenericFileProvider", new File(path)));
      // New task, with read access to the shared file for the receiving app.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setPackage("com.dalnera.android");
      ShareLambda myFunc = new ShareLambda(this, intent);
      // uiThread runs the follow-up on the main thread and skips it if the fragment held by the
      // async context is gone.
      AsyncKt.uiThread(receiver, myFunc);
      return kotlin.Unit.INSTANCE;
   }

   public ShareVideoLambda(ShareClickListener shareListener, ProgressDialog progressDialog) {
      super(1);
      this.shareListener = shareListener;
      this.progressDialog = progressDialog;
   }
}
