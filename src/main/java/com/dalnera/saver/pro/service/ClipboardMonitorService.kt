/*
 * Runs as a started service that watches primary clipboard changes and fetches post, story or
 * profile data from Api through handler objects that receive this service. Network calls run on
 * the io scheduler and deliver results on the main thread. The enqueue methods build a MediaItem,
 * insert it to obtain its row id, append it to DownloadService.downloads and then start
 * DownloadService through notifyDownloading. The three Disposable fields hold the latest
 * subscriptions so onDestroy can dispose them, remove the clipboard listener and cancel
 * notification 1.
 */
package com.dalnera.saver.pro.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import app.api.Api
import app.api.model.CarouselMedia
import app.api.model.ImageInfo
import app.base.AppComponentImpl
import app.base.Preferences
import app.base.Analytics.logProfilePost
import app.base.Analytics.logSavePost
import app.base.Analytics.logSaveTv
import app.base.showToast
import app.downloads.model.MediaItem
import app.downloads.model.MediaType
import app.service.CancelListener
import app.service.ClipboardListener
import app.service.ClipboardNotificationAction
import app.service.ErrorIgnoringConsumer
import app.service.ErrorLogConsumer
import app.service.ErrorSwallowConsumer
import app.service.PostNotificationHandler
import app.service.PostResultHandler
import app.service.ProgressResultHandler
import app.ui.dialog.ProgressDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.db.AppDatabase
import com.dalnera.saver.pro.ui.activity.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

class ClipboardMonitorService : Service() {

    /**
     * Set in onCreate from the app component; reading it before onCreate throws because it is
     * lateinit.
     */
    private lateinit var api: Api
    private lateinit var db: AppDatabase

    lateinit var settings: Preferences

    /**
     * Holds the subscription made by fetchMedia; each call replaces the reference, and onDestroy
     * disposes whichever is current.
     */
    private var downloadDisposable: Disposable? = null
    var fetchDisposable: Disposable? = null
    private var postDisposable: Disposable? = null

    /**
     * Public and lateinit, so onDestroy checks isInitialized before removing the listener.
     */
    lateinit var clipboardManager: ClipboardManager

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Built once with this service; the same instance must be passed to the remove call in
     * onDestroy.
     */
    private val clipListener = ClipboardListener(this)

    /**
     * Dependencies are resolved before the listener is registered, so a clipboard change that
     * calls back into this service finds api, db and settings already set.
     */
    override fun onCreate() {
        super.onCreate()
        val injector = (applicationContext as App).component as AppComponentImpl
        api = injector.apiServiceProvider.get()
        db = injector.databaseProvider.get()
        settings = injector.preferencesProvider.get()
        clipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(clipListener)
        // Notification channels exist only from API 26; the "downloader" id is the same one
        // DownloadService creates, so whichever service starts first sets it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nameStr: CharSequence = getString(R.string.app_name)
            val descriptionStr: String = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("downloader", nameStr, importance)
            channel.description = descriptionStr
            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            channel.enableVibration(false)
            // With vibration off, a zero pattern and no sound, posts on this channel stay silent
            // apart from the white light.
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(null, null)
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(channel)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent to MainActivity and
        // refreshes it on each create.
        val intent = Intent(this, MainActivity::class.java)
        val resultPendingIntent =
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // ClipboardNotificationAction runs on a background thread and receives this service plus
        // the MainActivity intent.
        doAsync(task = ClipboardNotificationAction(this, resultPendingIntent))
    }

    /**
     * All steps share one try, so an exception in one step skips the steps after it; it is only
     * printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (::clipboardManager.isInitialized) clipboardManager.removePrimaryClipChangedListener(clipListener)
            downloadDisposable?.dispose()
            fetchDisposable?.dispose()
            postDisposable?.dispose()
            NotificationManagerCompat.from(this).cancel(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks the shortcode up on the io thread and passes the result to PostResultHandler on the
     * main thread; errors go to ErrorLogConsumer.
     */
    fun fetchMedia(shortcode: String) {
        downloadDisposable = api.getMediaByKey(shortcode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PostResultHandler<Any>(this, shortcode), ErrorLogConsumer.instance)
    }

    /**
     * Uses the same getMediaByKey lookup, but with the url, PostNotificationHandler and
     * ErrorSwallowConsumer, and keeps the subscription in postDisposable.
     */
    fun fetchStories(url: String) {
        postDisposable = api.getMediaByKey(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PostNotificationHandler<Any>(this, url), ErrorSwallowConsumer.instance)
    }

    /**
     * Requires at least one image candidate, since width and height come from index 0. A mediaType
     * of 1 saves a .jpg, any other value an .mp4; for example, saving path "/s/", shortcode "abc"
     * and index 2 give "/s/abc-2.jpg".
     */
    fun enqueueMedia(shortcode: String, index: Int, item: CarouselMedia, caption: String, link: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val media = MediaItem()
        media.caption = caption
        media.date = currentTimeMillis
        // shortCode takes the carousel item's own id; the shortcode parameter appears only in the
        // file name.
        media.shortCode = item.id
        media.width = item.imageVersions.candidates.get(0).width
        media.height = item.imageVersions.candidates.get(0).height
        media.url = link
        if (item.mediaType == 1) {
            media.path = settings.getSavingPath() + shortcode + "-" + index + ".jpg"
            media.type = MediaType.POST_IMAGE.code
            media.duration = 0
        } else {
            media.path = settings.getSavingPath() + shortcode + "-" + index + ".mp4"
            media.type = MediaType.POST_VIDEO.code
            media.duration = item.videoDuration.toInt()
        }
        // The row id from insert is stored before the item joins the list, because DownloadService
        // tags each task with it and looks items up by it.
        media.id = db.downloadDao().insert(media)
        // Must happen before notifyDownloading, since DownloadService builds its tasks from this
        // list when it starts.
        DownloadService.downloads.add(media)
        logSavePost(this, "auto")
        notifyDownloading()
    }

    /**
     * Saves to the saving path plus username and ".jpg", with the username also used as shortCode
     * and an empty caption.
     */
    fun enqueueProfileImage(username: String, imageInfo: ImageInfo){
        val currentTimeMillis = System.currentTimeMillis()
        val media = MediaItem()
        media.caption = ""
        media.date = currentTimeMillis
        media.shortCode = username
        media.width = imageInfo.width
        media.height = imageInfo.height
        media.url = imageInfo.url
        media.path = settings.getSavingPath() + username + ".jpg"
        media.type = MediaType.PROFILE_IMAGE.code
        media.duration = 0
        media.id = db.downloadDao().insert(media)
        DownloadService.downloads.add(media)
        logProfilePost(this, "auto")
        notifyDownloading()
    }

    /**
     * The duration is truncated by toInt, so 95.7 seconds is stored as 95.
     */
    fun enqueueTvVideo(name: String, width: Int, height: Int, duration: Double,  caption: String, link: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val media = MediaItem()
        media.caption = caption
        media.date = currentTimeMillis
        media.shortCode = name
        media.width = width
        media.height = height
        media.url = link
        media.path = settings.getSavingPath() + name + ".mp4"
        media.type = MediaType.TV.code
        media.duration = duration.toInt()
        media.id = db.downloadDao().insert(media)
        DownloadService.downloads.add(media)
        logSaveTv(this, "auto")
        notifyDownloading()
    }

    /**
     * The dialog is shown before the request, and doFinally dismisses it on success, on error or
     * on dispose. Cancelling it goes to CancelListener, and errors go to ErrorIgnoringConsumer.
     */
    fun fetchProfile(username: String) {
        val progress = ProgressDialog(this).apply {
            show()
            setOnCancelListener(CancelListener(this@ClipboardMonitorService))
        }
        fetchDisposable = api.getProfile(username)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progress.dismiss() }
            .subscribe(ProgressResultHandler<Any>(this, username), ErrorIgnoringConsumer.instance)

    }

    /**
     * Every call restarts DownloadService, which runs onStartCommand again over the whole shared
     * list.
     */
    fun notifyDownloading() {
        showToast(this, getString(R.string.is_downloading))
        startService(Intent(this, DownloadService::class.java))
    }
}
