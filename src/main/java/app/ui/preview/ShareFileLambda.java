/*
 * Background half of sharing the profile picture, run with an Anko async context. It writes the HD
 * picture to the cache, wraps the file in a FileProvider content URI, and builds an image send
 * intent. The intent is then handed to ShareChooserLambda on the UI thread. The progress dialog
 * held here is closed by that next step, not in this class.
 */
package app.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.base.UiUtilsKt;
import app.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ShareFileLambda extends Lambda implements Function1 {
   public final ShareClickListener parent;
   public final ProgressDialog dialog;

   public ShareFileLambda(ShareClickListener parent, ProgressDialog dialog) {
      super(1);
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public Object invoke(Object arg) {
      AnkoAsyncContext asyncContext = (AnkoAsyncContext)arg;
      if (asyncContext == null) {
         Intrinsics.checkParameterIsNotNull(null, "$receiver");
         throw null;
      } else {
         Context context = this.parent.profileFragment.fragment.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The returned path must lie under a directory the FileProvider exposes for this
            // authority, or getUriForFile throws IllegalArgumentException.
            String path =
                UiUtilsKt.saveBitmapToCache(context, this.parent.profile.data.hdProfilePicUrlInfo.url);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            context = this.parent.profileFragment.fragment.getContext();
            if (context == null) {
               Intrinsics.throwNpe();
               throw null;
            } else {
               Uri uri = FileProvider.getUriForFile(context,
                   "com.dalnera.saver.pro.GenericFileProvider",
                   new File(path));
               intent.putExtra("android.intent.extra.STREAM", uri);
               // The read permission lets the receiver read the URI.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               // setFlags replaces all flags, so it must come before this addFlags; swapping the
               // two would drop the read grant.
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               ShareChooserLambda chooser = new ShareChooserLambda(this, intent);
               // uiThread runs the chooser step on the main thread.
               AsyncKt.uiThread(asyncContext, chooser);
               return Unit.INSTANCE;
            }
         }
      }
   }
}
