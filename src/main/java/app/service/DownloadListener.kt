/*
 * Connects FileDownloader callbacks to DownloadService; each task's tag holds the id used to look
 * up the service's download record. On completion it removes the record from the shared
 * DownloadService.downloads list, asks the media scanner to index the file, then shows a toast and
 * a notification and can vibrate. Errors cancel the record's notification, and progress reports
 * are passed on to the service.
 */
package app.service

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import app.base.MediaScanListener
import app.base.showToast
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.service.DownloadService
import java.io.File

class DownloadListener(
    private val service: DownloadService
) : FileDownloadSampleListener() {

    public override fun completed(task: BaseDownloadTask?) {
        // The task's tag carries the download's Long id and must be set before the task
        // starts, or this cast fails.
        val id = (task!! as DownloadTask).tag as Long

        // The record must still be registered with the service, because the non-null assertion
        // throws otherwise.
        val download = service.getDownloadById(id)!!
        DownloadService.downloads.remove(download)

        val context = service
        val path = (task as DownloadTask).path

        try {
            // On API 19 and later only the downloaded file is scanned; earlier versions get a
            // media-mounted broadcast for the whole saving folder, taken from preferences or a
            // default folder on external storage.
            val intent = if (SDK_INT >= 19) {
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(File(path))
                }
            } else {
                val savingPath = context.getSharedPreferences("app", Context.MODE_PRIVATE).getString("savingPath", "${Environment.getExternalStorageDirectory().absolutePath}/Insta Saver/")
                @Suppress("DEPRECATION")
                Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://${savingPath}"))
            }
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the broadcast fails, MediaScannerConnection is used as a second way to index the
            // file.
            try {
                MediaScannerConnection.scanFile(context, arrayOf(path), null, MediaScanListener.INSTANCE)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }

        showToast(service, service.getString(R.string.download_completed))
        service.showNotification(download)

        // Vibrates for 50 ms when the setting is on, using VibrationEffect on API 26 and later.
        if (service.settings.isVibrateEnabled()) {
            val vibrator = service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(50)
            }
        }
    }

    public override fun error(task: BaseDownloadTask?, e: Throwable?) {
        val id = (task!! as DownloadTask).tag as Long
        // The record is not removed from the download list here, unlike in completed, so it must
        // still be findable by its id.
        service.cancelNotification(service.getDownloadById(id)!!)
    }

    public override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
        val id = (task!! as DownloadTask).tag as Long
        // soFar and total are the byte counts that FileDownloadSampleListener reports, passed on
        // to the service.
        service.updateProgress(service.getDownloadById(id)!!, soFar, total)
    }
}
