/*
 * Builds a bottom sheet of actions for one media item in code and shows it at once. The sheet is a
 * vertical list of themed rows: repost, share, an optional set-as row, show/hide, then delete.
 * Each row's click goes to a separate listener that is handed this dialog, so handlers reach the
 * item through `media` and storage through `database`. Because `show()` runs at the end of `init`,
 * constructing the dialog is enough to display it.
 */
package app.ui.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.db.AppDatabase
import app.base.AppComponentImpl
import app.base.ThemeColors
import app.downloads.model.MediaItem
import app.downloads.model.MediaType
import app.howto.view.HowToStepItemView
import unnamed.OptionClickListener

class MediaOptionsDialog(context: Context, @JvmField val media: MediaItem) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val repostView = HowToStepItemView(context)
    private val shareView = HowToStepItemView(context)
    private val setAsView = HowToStepItemView(context)
    private val showHideView = HowToStepItemView(context)
    private val deleteView = HowToStepItemView(context)
    private val theme: ThemeColors
    /**
     * Fetched from the component's provider once per dialog and made public so the option handlers
     * given this dialog can use it.
     */
    @JvmField val database: AppDatabase

    init {
        // The application context must be `App` and its component `AppComponentImpl`, otherwise
        // these casts throw `ClassCastException`.
        val component = (context.applicationContext as App).component as AppComponentImpl
        theme = component.themeColors
        database = component.databaseProvider.get()
        val layout = LinearLayout(this.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        // Adds 12 dp of padding above and below, converted to pixels for the screen density; at
        // density 2.0 that is 24 px each.
        layout.setPadding(
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, this.context.resources.displayMetrics).toInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, this.context.resources.displayMetrics).toInt()
        )
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        layout.layoutParams = params
        setContentView(layout)
        layout.setBackgroundColor(theme.accentColor)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        repostView.title.setText(R.string.repost)
        repostView.title.setTextColor(theme.textColor)
        repostView.icon.setImageResource(R.drawable.ic_repost)
        repostView.icon.setColorFilter(theme.textColor)
        layout.addView(repostView)
        shareView.title.setText(R.string.share)
        shareView.title.setTextColor(theme.textColor)
        shareView.icon.setImageResource(R.drawable.ic_share)
        shareView.icon.setColorFilter(theme.textColor)
        layout.addView(shareView)
        // Only the four image type codes get a set-as row. Any other code, such as a video, skips
        // it, so the sheet then has four rows instead of five.
        val type = media.type
        if (type == MediaType.STORY_IMAGE.code ||
            type == MediaType.POST_IMAGE.code ||
            type == MediaType.PROFILE_IMAGE.code ||
            type == MediaType.HIGHLIGHT_IMAGE.code) {
            setAsView.title.setText(R.string.set_as)
            setAsView.title.setTextColor(theme.textColor)
            setAsView.icon.setImageResource(R.drawable.ic_wallpaper)
            setAsView.icon.setColorFilter(theme.textColor)
            layout.addView(setAsView)
            setAsView.setOnClickListener {
                // The integer tells `OptionClickListener` which row was clicked: 0 for set-as, 1
                // for repost, 2 for share.
                OptionClickListener(0, this, context).onClick(it)
            }
        }
        showHideView.icon.setColorFilter(theme.textColor)
        showHideView.title.setTextColor(theme.textColor)
        // The label depends on the path suffix. `clip.mp4` or `a.jpg` gives "hide", and any other
        // ending gives "show". The check is case-sensitive, so `a.JPG` also gives "show".
        if (media.path.endsWith(".jpg") || media.path.endsWith(".mp4")) {
            showHideView.icon.setImageResource(R.drawable.ic_hide)
            showHideView.title.setText(R.string.hide)
        } else {
            showHideView.icon.setImageResource(R.drawable.ic_show)
            showHideView.title.setText(R.string.show)
        }
        layout.addView(showHideView)
        deleteView.title.setText(R.string.delete)
        deleteView.title.setTextColor(theme.textColor)
        deleteView.icon.setImageResource(R.drawable.ic_delete)
        deleteView.icon.setColorFilter(theme.textColor)
        // Delete is the last row added, and it is the only row whose `dash` view is hidden.
        deleteView.dash.visibility = View.GONE
        layout.addView(deleteView)
        repostView.setOnClickListener {
            OptionClickListener(1, this, context).onClick(it)
        }
        shareView.setOnClickListener {
            OptionClickListener(2, this, context).onClick(it)
        }
        showHideView.setOnClickListener(VisibilityToggleListener(this))
        deleteView.setOnClickListener {
            ShowDeleteDialogListener(this, context).onClick(it)
        }
        // Called only after every row is added and every listener is wired up.
        show()
    }

    /**
     * Exposes the private show/hide row to code that holds this dialog.
     */
    fun getShowHideView(): HowToStepItemView = showHideView
}
