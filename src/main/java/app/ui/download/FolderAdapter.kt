package app.ui.download

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.AppComponentImpl
import app.base.Preferences
import app.base.ThemeColors
import app.ui.dialog.SelectPathDialog
import app.howto.view.FolderItemView
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import java.io.File

/**
 * Lists the subfolders shown in the path dialog. Opening one moves the dialog's current directory
 * into it.
 */
class FolderAdapter(private val d: SelectPathDialog, private val files: ArrayList<File>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var recyclerView: RecyclerView
    private var theme: ThemeColors
    private var settings: Preferences

    /**
     * Each scroll offset saved on opening a folder is appended here, one entry per level
     * descended; going back up (onBackgPressed) takes the last one off.
     */
    private var scrollOffsets: java.util.LinkedList<Int> = java.util.LinkedList()
    private var scrollOffset = 0

    init {
        val component = (d.context.applicationContext as App).component as AppComponentImpl
        theme = component.themeColors
        settings = component.preferencesProvider.get()
    }

    inner class FolderHolder(val cell: FolderItemView) : RecyclerView.ViewHolder(cell) {
        val adapter: FolderAdapter
            get() = this@FolderAdapter

        init {
            cell.icon.setColorFilter(theme.textColor)
            cell.name.setTextColor(theme.textColor)
            cell.setOnClickListener(ItemClickListener(this))
        }
    }

    /**
     * recyclerView is lateinit and is set only here, so openFolder must not run before the adapter
     * is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FolderHolder

        holder.cell.miniIcon.visibility = View.GONE
        holder.cell.icon.setImageResource(R.drawable.ic_folder)

        // The saving path is stored with a trailing slash, so one is appended before comparing. On
        // a match, the app icon marks the folder currently used for saving.
        if (settings.getSavingPath() == "${files[position].path}/") {
            holder.cell.miniIcon.visibility = View.VISIBLE
            holder.cell.miniIcon.setImageResource(R.mipmap.ic_launcher)
        }
        holder.cell.name.setText(File(files[position].path).name)
    }

    fun openFolder(position: Int) {
        // Positions outside the list are ignored, such as a stale position from a click during a
        // refresh.
        if (position >= 0 && position < files.size) {
            d.currentDir = File(files[position].path)
            // The offset is captured before refreshList replaces the contents, so it reflects the
            // parent folder's scroll position.
            saveScrollOffset()
            d.setTitle(File(files[position].path).name)
            d.refreshList()
            recyclerView.scrollBy(0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderHolder(FolderItemView(d.context))
    }

    override fun getItemCount(): Int {
        return files.size
    }

    fun saveScrollOffset() {
        scrollOffset = recyclerView.computeVerticalScrollOffset()
        scrollOffsets.add(scrollOffset)
    }

    /**
     * Back in the path dialog: moves up one folder and scrolls to where the list was when that
     * folder was opened. Returns false at a storage root, so the dialog closes instead.
     */
    fun onBackgPressed(): Boolean {
        val current = d.currentDir ?: return false
        if (d.storageVolumes.any { File(it.label).absolutePath == current.absolutePath }) {
            return false
        }
        val parent = current.parentFile ?: return false
        d.currentDir = parent
        // A storage root is titled as the storage menu names it; any other folder by its name.
        val atRoot = d.storageVolumes.any { File(it.label).absolutePath == parent.absolutePath }
        d.setTitle(if (!atRoot) parent.name else d.context.getString(if (parent.name == "0") R.string.internal_storage else R.string.sd_card))
        d.refreshList()
        if (scrollOffsets.isNotEmpty()) {
            val offset = scrollOffsets.removeLast()
            recyclerView.post { recyclerView.scrollBy(0, offset) }
        }
        return true
    }
}
