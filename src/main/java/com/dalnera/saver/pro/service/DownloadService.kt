/*
 * Downloads the files for the MediaItems queued in the shared downloads list. Each start command
 * resolves the database and preferences, makes sure the "downloader" channel exists and builds one
 * FileDownloader task per list entry, tagged with the item's row id, then starts them all together
 * under a DownloadListener given this service. The other methods serve code that holds this
 * service: finding an item by id (list first, then the database) and posting progress or
 * completion notifications or cancelling them, keyed by the item id.
 */
package com.dalnera.saver.pro.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import app.base.AppComponentImpl
import app.base.Preferences
import app.downloads.model.MediaItem
import app.downloads.model.MediaType
import app.service.DownloadDoneNotifier
import app.service.DownloadListener
import app.service.DownloadProgressNotifier
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.db.AppDatabase
import com.dalnera.saver.pro.ui.activity.MainActivity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import org.jetbrains.anko.doAsync
import java.io.File

class DownloadService : Service() {

    companion object {
        /**
         * A process-wide list filled by ClipboardMonitorService. Nothing here removes entries, so
         * each start command builds tasks for every entry present at that moment.
         */
        val downloads = arrayListOf<MediaItem>()
    }

    private lateinit var appDatabase: AppDatabase
    lateinit var settings: Preferences

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * The fields are assigned here rather than in onCreate, so getDownloadById can reach the
     * database only after the first start command.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val injector = application as App
        val component = injector.component as AppComponentImpl
        appDatabase = component.databaseProvider.get()
        settings = component.preferencesProvider.get()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nameStr: CharSequence = getString(R.string.app_name)
            val descriptionStr: String = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("downloader", nameStr, importance)
            channel.description = descriptionStr
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            channel.enableVibration(false)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(channel)
        }
        
        val queueListener = DownloadListener(this)

        val tasks = ArrayList<BaseDownloadTask>()
        // Each entry becomes a task for its url. setPath with false treats the path as a full file
        // path, not a directory, and the task retries up to 20 times.
        downloads.indices.forEach { index ->

            // The media id is kept as the tag so the listener can find the item again
            val builder = FileDownloader.getImpl().create(downloads[index].url)
                .setPath(downloads[index].path, false)
                .setTag(downloads[index].id)
                .setAutoRetryTimes(20)


            // If the list is empty, the queue below starts with no tasks.
            tasks.add(builder)
        }
        // The queue set carries its own retry count of 2, and downloadTogether runs the tasks in
        // parallel rather than one after another.
        FileDownloadQueueSet(queueListener).apply {
            setAutoRetryTimes(2)
            downloadTogether(tasks)
            start()
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so a null intent on restart is tolerated.
        return Service.START_STICKY
    }

    /**
     * Scans the in-memory list first and otherwise queries the database by the id as a string;
     * get(0) throws if no row matches.
     */
    fun getDownloadById(id: Long): MediaItem {
        for (i in 0 until downloads.size) {
            if (id == downloads[i].id) return downloads[i]
        }
        return appDatabase.downloadDao().getById("$id").get(0)
    }

    /**
     * Uses the item id narrowed to Int as the notification id.
     */
    fun cancelNotification(item: MediaItem) {
        NotificationManagerCompat.from(this).cancel(item.id.toInt())
    }

    /**
     * Passes the byte counts and a MainActivity pending intent with request code 0 to
     * DownloadProgressNotifier on a background thread.
     */
    fun updateProgress(item: MediaItem, soFarBytes: Int, totalBytes: Int) {
        val intent = Intent(this, MainActivity::class.java)
        val resultPendingIntent =
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        doAsync(task = DownloadProgressNotifier(this, item, soFarBytes, totalBytes, resultPendingIntent))
    }

    fun showNotification(item: MediaItem) {
        // Carries the finished item to MainActivity. The saved row's id as request code keeps one
        // notification's intents from replacing another's.
        val fullScreenIntent = Intent(this, MainActivity::class.java).apply {
            // Passing the item as an extra requires MediaItem to be Parcelable or Serializable.
            putExtra("media", item)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this, item.id.toInt(),
            fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        val shareAppInsta = Intent(Intent.ACTION_SEND).apply {
            type = if (arrayOf(
                    MediaType.STORY_IMAGE.code,
                    MediaType.POST_IMAGE.code,
                    MediaType.PROFILE_IMAGE.code,
                    MediaType.HIGHLIGHT_IMAGE.code
                ).contains(item.type)
            ) "image/*" else "video/*"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@DownloadService, "com.dalnera.saver.pro.GenericFileProvider", File(item.path)))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Limits the share to this single package; if that package is missing, the intent has
            // no target.
            setPackage("com.dalnera.android")
        }
        // All three pending intents share the item id as request code. They stay distinct because
        // PendingIntent matching compares action, component and package but not extras.
        val shareAppPendingIntent = PendingIntent.getActivity(
            this, item.id.toInt(),
            shareAppInsta, PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The same share intent without a package, so the system lets the user pick any app that
        // handles it.
        val shareApps = Intent(Intent.ACTION_SEND).apply {
            type = if (arrayOf(
                    MediaType.STORY_IMAGE.code,
                    MediaType.POST_IMAGE.code,
                    MediaType.PROFILE_IMAGE.code,
                    MediaType.HIGHLIGHT_IMAGE.code
                ).contains(item.type)
            ) "image/*" else "video/*"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@DownloadService, "com.dalnera.saver.pro.GenericFileProvider", File(item.path)))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val shareAppsPendingIntent = PendingIntent.getActivity(
            this, item.id.toInt(),
            shareApps, PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Hands the item and the three pending intents to DownloadDoneNotifier on a background
        // thread.
        doAsync(task = DownloadDoneNotifier(this, item, fullScreenPendingIntent, shareAppPendingIntent, shareAppsPendingIntent))
    }
}
