/*
 * Carries out a confirmed delete. It clears the tab's selection, then removes each item's database
 * row, its file, and a sibling file whose path ends in ".temp". It then broadcasts a local
 * "delete" intent and closes the dialog. It reaches the fragment and its database through the
 * DeleteClickListener that created it.
 */
package app.downloads.ui

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dalnera.saver.pro.R
import app.base.Analytics
import app.downloads.model.MediaItem
import app.ui.download.DownloadsPagerAdapter
import app.downloads.ui.DownloadsPageFragment as DownloadsTabFragment
import app.ui.dialog.ConfirmDeleteDialog
import java.io.File

class DeleteConfirmListener(
    val dialog: ConfirmDeleteDialog,
    val items: ArrayList<MediaItem>,
    val fragmentListener: DeleteClickListener
): View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = fragmentListener.fragment.requireView().findViewById<ViewPager>(R.id.viewPager)
            .adapter as DownloadsPagerAdapter
        val currentFragment = adapter.currentFragments[fragmentListener.fragment.requireView()
            .findViewById<ViewPager>(R.id.viewPager).currentItem] as DownloadsTabFragment
        currentFragment.clearSelection()
        // An analytics event is logged once per item, so deleting three items logs three events.
        items.forEach {
            Analytics.logMediaDelete(dialog.context)
            // The row delete sits outside the try, so an exception here stops the loop. File
            // errors below are caught per item, and the loop goes on.
            fragmentListener.fragment.appDatabase.downloadDao().delete(it)
            try {
                // Falls back to the canonical path, then to app-private storage
                val file = File(it.path)
                file.delete()
                if (file.exists()) {
                    file.canonicalFile.delete()
                    if (file.exists()) {
                        dialog.context.applicationContext.deleteFile(file.name)
                    }
                }
                val tempFile = File(it.path + ".temp")
                tempFile.delete()
                if (tempFile.exists()) {
                    tempFile.canonicalFile.delete()
                    if (tempFile.exists()) {
                        dialog.context.applicationContext.deleteFile(tempFile.name)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // LocalBroadcastManager delivers the "delete" action only to receivers registered in this
        // process.
        LocalBroadcastManager.getInstance(dialog.context).sendBroadcast(Intent("delete"))
        dialog.dismiss()
    }
}
