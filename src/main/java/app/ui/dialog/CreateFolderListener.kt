/*
 * Handles the confirm click of the new-folder dialog. It takes the trimmed name, creates that
 * folder under the folder picker's `currentDir`, moves the picker into the new folder, refreshes
 * it and closes the dialog.
 */
package app.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.showToast
import app.ui.download.FolderAdapter
import com.dalnera.saver.pro.R
import kotlinx.android.synthetic.main.dialog_new_folder.*
import java.io.File

class CreateFolderListener(
    private val dialog: NewFolderDialog,
    private val listener: RenameDialogListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A name that is empty or only whitespace makes `all` return true, so the click does
        // nothing and the dialog stays open.
        if (!dialog.name.text.toString().trim().all { it.isWhitespace() }) {
            val folder = File("${listener.selectPathDialog.currentDir!!.absolutePath}/${dialog.name.text.toString().trim()}")
            // If the name is already taken, only a toast is shown and the dialog stays open so the
            // user can retype.
            if (folder.exists()) {
                showToast(listener.context, listener.context.getString(R.string.directory_exists))
            } else {
                val newFolder = File("${listener.selectPathDialog.currentDir!!.absolutePath}/${dialog.name.text.toString().trim()}")
                // If `mkdirs` fails, the click returns silently and leaves the picker and dialog
                // unchanged.
                if (!newFolder.mkdirs()) return
                // `currentDir` must be updated before `refreshList`, so the refreshed list shows
                // the new folder's contents.
                listener.selectPathDialog.currentDir = newFolder
                (listener.selectPathDialog.findViewById<RecyclerView>(R.id.rvFiles).adapter as FolderAdapter).saveScrollOffset()
                listener.selectPathDialog.setTitle(dialog.name.text.toString().trim())
                listener.selectPathDialog.refreshList()
                dialog.dismiss()
            }
        }
    }
}
