/*
 * Performs the confirmed delete of a media item. It logs the delete, removes the item's database
 * row, deletes its file and a matching ".temp" file, broadcasts a local "delete" intent carrying
 * the item's id, and closes the confirmation dialog. The item and the database come from the
 * options dialog, reached through the listener that opened the confirmation.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.Analytics;
import app.downloads.model.MediaDao;
import app.downloads.model.MediaDaoImpl;
import app.downloads.model.MediaItem;
import com.dalnera.saver.pro.db.AppDatabase;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
   public final ConfirmDeleteDialog dialog;
   public final ShowDeleteDialogListener showDeleteListener;

   @Override
   public final void onClick(View view) {
      Analytics.logMediaDelete(this.showDeleteListener.context);
      AppDatabase db = this.showDeleteListener.dialog.database;
      // The database is a property set later on the options dialog. If it was never set, this
      // throws before anything is deleted.
      if (db == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appDatabase");
         throw null;
      }

      MediaDao dao = db.downloadDao();
      MediaItem media = this.showDeleteListener.dialog.media;
      ((MediaDaoImpl)dao).delete(media);
      Intent intent = new Intent("delete");
      intent.putExtra("id", this.showDeleteListener.dialog.media.id);

      try {
         // Delete the file and its ".temp" companion, falling back to the canonical path and app storage.
         File temp = new File(this.showDeleteListener.dialog.media.path);
         temp.delete();
         // Each fallback runs only if the file still exists after the previous attempt. deleteFile
         // looks up only the bare file name in the app's private files directory.
         if (temp.exists()) {
            temp.getCanonicalFile().delete();
            if (temp.exists()) {
               Context appContext = this.showDeleteListener.context.getApplicationContext();
               String fileName = temp.getName();
               appContext.deleteFile(fileName);
            }
         }

         temp = new File(this.showDeleteListener.dialog.media.path + ".temp");
         temp.delete();
         if (temp.exists()) {
            temp.getCanonicalFile().delete();
            if (temp.exists()) {
               Context tempAppContext = this.showDeleteListener.context.getApplicationContext();
               String tempName = temp.getName();
               tempAppContext.deleteFile(tempName);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The broadcast tells receivers only the id, not whether the files were actually removed.
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.showDeleteListener.context).sendBroadcast(intent);
      this.dialog.dismiss();
   }

   public DeleteClickListener(ConfirmDeleteDialog dialog, ShowDeleteDialogListener showDeleteListener) {
      this.dialog = dialog;
      this.showDeleteListener = showDeleteListener;
   }
}
