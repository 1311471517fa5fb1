/*
 * Toggles a downloaded media file between hidden and shown by renaming it on disk, then updates
 * the dialog's show/hide row and saves the record with its new path. A path that ends in neither
 * .jpg nor .mp4 counts as hidden.
 */
package app.ui.dialog

import android.view.View
import app.downloads.model.MediaType
import com.dalnera.saver.pro.R
import java.io.File

class VisibilityToggleListener(private val holder: MediaOptionsDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val oldDownloadFile = File(holder.media.path)
        val newDownloadFile: File

        // Hidden media has no extension: showing adds it back, hiding strips it
        if (!holder.media.path.endsWith(".jpg") && !holder.media.path.endsWith(".mp4")) {
            holder.getShowHideView().icon.setImageResource(R.drawable.ic_hide)
            holder.getShowHideView().title.setText(R.string.hide)
            // The four image types get .jpg and every other type gets .mp4; for a story image,
            // "/dir/abc" becomes "/dir/abc.jpg".
            if (holder.media.type == MediaType.STORY_IMAGE.code ||
                holder.media.type == MediaType.POST_IMAGE.code ||
                holder.media.type == MediaType.PROFILE_IMAGE.code ||
                holder.media.type == MediaType.HIGHLIGHT_IMAGE.code
            ) {
                newDownloadFile = File(holder.media.path + ".jpg")
            } else {
                newDownloadFile = File(holder.media.path + ".mp4")
            }
        } else {
            holder.getShowHideView().icon.setImageResource(R.drawable.ic_show)
            holder.getShowHideView().title.setText(R.string.show)
            val dirs = oldDownloadFile.parent
            var fileName = oldDownloadFile.name
            // Both extensions are removed wherever they occur in the name, and surrounding spaces
            // are trimmed, so "abc.mp4" becomes "abc".
            fileName = fileName.replace(".mp4", "").replace(".jpg", "")
            fileName = fileName.trim()

            newDownloadFile = File(dirs, fileName)
        }

        // A failed rename (say, the file is gone) stores nothing, and the sheet closes, since its
        // row already shows the other state.
        if (!oldDownloadFile.renameTo(newDownloadFile)) return holder.dismiss()

        // The path changes only after a successful rename, so the stored record matches the file
        // on disk.
        holder.media.path = newDownloadFile.absolutePath

        val mediaDao = holder.database.downloadDao()
        mediaDao.insert(holder.media)
    }
}
