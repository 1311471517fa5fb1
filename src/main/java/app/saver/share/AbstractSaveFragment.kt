/*
 * Base fragment that turns a chosen media item into a MediaItem record, stores it through the
 * download DAO, queues it on DownloadService.downloads and then starts the download service.
 * onCreate pulls the database, settings and theme from the app component, so these lateinit fields
 * must be set before any save or status-bar method runs. Each save method fills the record,
 * inserts it to get its id, adds it to the shared list, logs an analytics event and ends in
 * startDownloadService. That method vibrates if enabled, shows a toast, starts the service and
 * asks MainActivity for a full ad.
 */
package app.saver.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.view.View
import android.os.Vibrator
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.api.model.CarouselMedia
import app.api.model.ImageInfo
import app.base.AppComponent
import app.base.AppComponentImpl
import app.base.Preferences
import app.base.ThemeColors
import app.base.Analytics.logProfilePost
import app.base.Analytics.logSavePost
import app.base.Analytics.logSaveTv
import app.base.showToast
import app.downloads.model.MediaItem
import app.downloads.model.MediaType
import app.ui.nav.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.db.AppDatabase
import com.dalnera.saver.pro.service.DownloadService
import com.dalnera.saver.pro.ui.activity.MainActivity

abstract class AbstractSaveFragment : Fragment() {

    /**
     * Holds the downloadDao that stores every queued MediaItem; it is set only in onCreate, so a
     * save call before then throws UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase

    /**
     * Supplies the savingPath prefix of every file path and the vibrate flag; setupBasicComponent
     * can replace it.
     */
    lateinit var settings: Preferences

    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must be App and its component AppComponentImpl, or the casts throw
        // ClassCastException; activity!! throws if the fragment is not attached.
        val component = (this.activity!!.applicationContext as App).component as AppComponentImpl
        db = component.databaseProvider.get()
        settings = component.preferencesProvider.get()
        theme = component.getThemeColors()
        App.applyLocale(this.activity!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The view with this id in the fragment's layout, looked up under the names its callers use. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Each of these aliases delegates to findCachedView, so overriding that one method changes all
     * of them; all return null before the view exists.
     */
    open fun findCachedViewById(id: Int): View? = findCachedView(id)

    open fun findViewCached(id: Int): View? = findCachedView(id)

    open fun getCachedView(id: Int): View? = findCachedView(id)

    open fun viewById(id: Int): View? = findCachedView(id)

    open fun clearCache() {
    }

    /** Paints a list's empty-state label in the theme's colours; the list's consumers show it. */
    fun showEmptyMessage(fragment: AbstractSaveFragment, view: com.dalnera.saver.pro.ui.component.AppTextView) =
        app.util.ViewHelpers.applyTheme(fragment, view)

    /** The app's preferences, under the name the settings listeners use. */
    fun getPreferences(): Preferences = settings

    /** Takes the settings and theme from the app's component, as onCreate does. */
    fun setupBasicComponent(component: AppComponent) {
        // Unlike onCreate, this leaves db untouched, so db still has to come from onCreate.
        settings = component.getPreferences()
        theme = component.getThemeColors()
    }

    /** Called on the fragment shown when the user picks another tab; nothing to do by default. */
    open fun onTabChange() {
    }

    fun startDownloadService() {
        if (settings.isVibrateEnabled) {
            val vibrator = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            // Vibrate for 50 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(50)
            }

        }
        showToast(context, getString(R.string.is_downloading))
        // The intent carries no extras; the items depend on the caller having inserted them and
        // added them to DownloadService.downloads first.
        val downloadIntent = Intent(activity!!.applicationContext, DownloadService::class.java)
        activity!!.applicationContext.startService(downloadIntent)
        (this.activity!! as MainActivity).loadFullAd()
    }

    /**
     * The path comes from id, so with savingPath "/s/" and id "abc" the file is "/s/abc.mp4", and
     * saving the same id again reuses that path; duration 12.9 becomes 12.
     */
    fun saveTvVideo(id: String, width: Int, height: Int, duration: Double, caption: String, url: String) {
        val mediaItem = MediaItem()
        mediaItem.caption = caption
        mediaItem.date = System.currentTimeMillis()
        mediaItem.shortCode = id
        mediaItem.width = width
        mediaItem.height = height
        mediaItem.url = url
        mediaItem.path = settings.savingPath + id + ".mp4"
        mediaItem.type = MediaType.TV.code
        mediaItem.duration = duration.toInt()
        // insert returns the row id, which is stored on the item before it is queued, so the
        // queued object carries its database id.
        mediaItem.id = db.downloadDao().insert(mediaItem)
        DownloadService.downloads.add(mediaItem)
        logSaveTv(context!!, "in_app")

        startDownloadService()
    }

    /**
     * mediaType 2 takes the first video version and an .mp4 path; any other value takes the first
     * image candidate and a .jpg path. Width and height always come from the first image
     * candidate, and an empty candidates list throws IndexOutOfBoundsException.
     */
    fun saveHighlight(media: CarouselMedia) {
        val mediaItem = MediaItem()
        mediaItem.caption = ""
        mediaItem.date = System.currentTimeMillis()
        mediaItem.shortCode = media.id
        mediaItem.width = media.imageVersions.candidates[0].width
        mediaItem.height = media.imageVersions.candidates[0].height

        if (media.mediaType == 2) {
            mediaItem.url = media.videoVersions[0].url
            mediaItem.type = MediaType.HIGHLIGHT_VIDEO.code
            mediaItem.duration = media.videoDuration.toInt()
            // The file is named by the save time in milliseconds, so two saves in the same
            // millisecond share a path.
            mediaItem.path = settings.savingPath + mediaItem.date + ".mp4"
        } else {
            mediaItem.url = media.imageVersions.candidates[0].url
            mediaItem.type = MediaType.HIGHLIGHT_IMAGE.code
            mediaItem.duration = 0
            mediaItem.path = settings.savingPath + mediaItem.date + ".jpg"
        }

        mediaItem.id = db.downloadDao().insert(mediaItem)
        DownloadService.downloads.add(mediaItem)
        val context = context!!
        try {
            val bundle = Bundle()
            // Analytics errors are caught and printed so the download still starts; a null
            // android_id is logged as the literal "androidId".
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            bundle.putString("androidId", androidId ?: "androidId")
            FirebaseAnalytics.getInstance(context).logEvent("save_highlight", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startDownloadService()
    }

    /**
     * Follows the same steps as saveHighlight, with the story media types and the "save_story"
     * event.
     */
    fun saveStory(media: CarouselMedia) {
        val mediaItem = MediaItem()
        mediaItem.caption = ""
        mediaItem.date = System.currentTimeMillis()
        mediaItem.shortCode = media.id
        mediaItem.width = media.imageVersions.candidates[0].width
        mediaItem.height = media.imageVersions.candidates[0].height
        if (media.mediaType == 2) {
            mediaItem.url = media.videoVersions[0].url
            mediaItem.type = MediaType.STORY_VIDEO.code
            mediaItem.duration = media.videoDuration.toInt()
            mediaItem.path = settings.savingPath + mediaItem.date + ".mp4"
        } else {
            mediaItem.url = media.imageVersions.candidates[0].url
            mediaItem.path = settings.savingPath + mediaItem.date + ".jpg"
            mediaItem.type = MediaType.STORY_IMAGE.code
            mediaItem.duration = 0
        }
        mediaItem.id = db.downloadDao().insert(mediaItem)
        DownloadService.downloads.add(mediaItem)
        val context = context!!
        try {
            val bundle = Bundle()
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            bundle.putString("androidId", androidId ?: "androidId")
            FirebaseAnalytics.getInstance(context).logEvent("save_story", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        startDownloadService()
    }

    fun savePost(media: CarouselMedia) {
        // Routes through saveTvVideo, so the post is stored and logged as TV, named by media.id,
        // with an empty caption; it needs at least one video version.
        saveTvVideo(
                media.id,
                media.imageVersions.candidates[0].width,
                media.imageVersions.candidates[0].height,
                media.videoDuration,
                "",
                media.videoVersions[0].url
        )
    }

    /**
     * mediaType 1 gives a POST_IMAGE .jpg, any other value a POST_VIDEO .mp4. The file is named
     * from id and index, so id "xyz" at index 3 gives savingPath + "xyz-3.jpg", while shortCode
     * holds media.id and url comes from the caller.
     */
    fun savePostItem(id: String, index: Int, media: CarouselMedia, caption: String, url: String) {
        val mediaItem = MediaItem()
        mediaItem.caption = caption
        mediaItem.date = System.currentTimeMillis()
        mediaItem.shortCode = media.id
        mediaItem.width = media.imageVersions.candidates[0].width
        mediaItem.height = media.imageVersions.candidates[0].height
        mediaItem.url = url
        if (media.mediaType == 1) {
            mediaItem.path = settings.savingPath + id + '-' + index + ".jpg"
            mediaItem.type = MediaType.POST_IMAGE.code
            mediaItem.duration = 0
        } else {
            mediaItem.path = settings.savingPath + id + '-' + index + ".mp4"
            mediaItem.type = MediaType.POST_VIDEO.code
            mediaItem.duration = media.videoDuration.toInt()
        }
        mediaItem.id = db.downloadDao().insert(mediaItem)
        DownloadService.downloads.add(mediaItem)
        logSavePost(context!!, "in_app")
        startDownloadService()
    }

    /**
     * The file and shortCode use the username, so saving "user1" twice both target savingPath +
     * "user1.jpg".
     */
    fun saveProfileImage(media: ImageInfo, username: String) {
        val mediaItem = MediaItem()
        mediaItem.caption = ""
        mediaItem.date = System.currentTimeMillis()
        mediaItem.shortCode = username
        mediaItem.width = media.width
        mediaItem.height = media.height
        mediaItem.url = media.url
        mediaItem.path = settings.savingPath + username + ".jpg"
        mediaItem.type = MediaType.PROFILE_IMAGE.code
        mediaItem.duration = 0
        mediaItem.id = db.downloadDao().insert(mediaItem)
        DownloadService.downloads.add(mediaItem)
        logProfilePost(context!!, "in_app")
        startDownloadService()
    }

    /**
     * On API 21 and up the status bar takes the accent colour; a dark theme clears the
     * light-status-bar flag, otherwise it is set. The host must be a BaseActivity.
     */
    fun updateStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity!!.window.statusBarColor = (theme.accentColor)
        }
        if (theme.darkTheme) {
            (this.activity!! as BaseActivity).clearLightStatusBar()
        } else {
            (this.activity!! as BaseActivity).setLightStatusBar()
        }
    }

    /**
     * Undoes updateStatusBar whatever the theme: black bar and light flag cleared.
     */
    fun resetStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity!!.window.statusBarColor = Color.BLACK
        }
        (this.activity!! as BaseActivity).clearLightStatusBar()
    }

    /**
     * Each subclass must report this; nothing in this class reads it.
     */
    abstract fun isSelectionMode(): Boolean
}
