/*
 * Shows a bottom-sheet folder picker. It reads the device's storage volumes, starts in the first
 * non-removable one, and fills a five-column grid with that folder's subfolders in name order. The
 * directories list is shared with FolderAdapter, so refreshList refills it in place and notifies
 * the adapter. showStorageMenu offers one entry per volume. Back presses go to the adapter first.
 */
package app.ui.dialog

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppComponentImpl
import app.base.ThemeColors
import app.base.getStoragePath
import app.downloads.ViewIds
import app.downloads.model.MediaSelection
import app.ui.pager.MenuPopup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.ui.download.FolderAdapter
import com.dalnera.saver.pro.ui.component.AppTextView
import java.io.File
import java.io.FileFilter
import java.lang.reflect.Array
import java.util.Collections
import java.util.LinkedList
import unnamed.DialogClickListener

class SelectPathDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog)
{
    /**
     * Backing list given to FolderAdapter at construction. refreshList clears and refills this
     * same instance rather than replacing it, so the adapter keeps seeing current data.
     */
    val directories = ArrayList<File>()
    /**
     * One entry per storage volume. In each entry, label holds the volume path and selected holds
     * whether the volume is removable, not a selection state.
     */
    val storageVolumes = ArrayList<MediaSelection>()
    lateinit var theme: ThemeColors
    /**
     * Folder being listed. It stays null if no non-removable volume is found, and refreshList then
     * falls back to getStoragePath(context, false).
     */
    var currentDir: File? = null
    /**
     * Passed to listFiles. While it is null every entry is accepted, and refreshList still keeps
     * only directories.
     */
    var fileFilter: FileFilter? = null

    init {
        // Fetched first because the colors are applied at the end of init. The cast requires the
        // application context to be App.
        theme = ((context.applicationContext as App).component as AppComponentImpl).themeColors

        setContentView(R.layout.dialog_select_path)

        setCancelable(true)

        setCanceledOnTouchOutside(true)

        findViewById<RecyclerView>(ViewIds.rvFiles).layoutManager = GridLayoutManager(context, 5)

        findViewById<RecyclerView>(ViewIds.rvFiles).setHasFixedSize(true)

        // The adapter must be set before refreshList runs below, since refreshList dereferences it
        // with !! to notify it.
        findViewById<RecyclerView>(ViewIds.rvFiles).adapter = FolderAdapter(this, directories)

        findViewById<ImageView>(ViewIds.icBack).setOnClickListener(DialogClickListener(0, this))

        findViewById<ImageView>(ViewIds.icClose).setOnClickListener(DialogClickListener(1, this))

        findViewById<ImageView>(ViewIds.icStorage).setOnClickListener(DialogClickListener(2, this))

        findViewById<AppTextView>(ViewIds.newFolder).setOnClickListener(RenameDialogListener(this, context))

        setTitle(context.getString(R.string.internal_storage))

        val mediaSelections = ArrayList<MediaSelection>()

        // gets internal and external storage paths

        val storageManager = this.context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        try {
            // Volumes are read by reflection through getVolumeList, getPath and isRemovable. A
            // failure is printed and keeps whatever volumes were added before it.
            val volumeClass = Class.forName("android.os.storage.StorageVolume")

            val getVolumes = storageManager.javaClass.getMethod("getVolumeList")

            val getPath = volumeClass.getMethod("getPath")

            val isRemovable = volumeClass.getMethod("isRemovable")

            val result = getVolumes.invoke(storageManager)

            for (i in 0 until Array.getLength(result)) {
                val volume = Array.get(result, i)

                val path = getPath.invoke(volume) as String

                val removable = isRemovable.invoke(volume) as Boolean

                val sdCardStorage = MediaSelection()

                sdCardStorage.selected = removable

                sdCardStorage.label = path

                mediaSelections.add(sdCardStorage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fallback when no volume was read: the external storage directory, marked non-removable
        // so it becomes the starting folder.
        if (mediaSelections.isEmpty()) {
            val mediaSelection = MediaSelection()

            mediaSelection.selected = false

            mediaSelection.label = Environment.getExternalStorageDirectory().absolutePath


            mediaSelections.add(mediaSelection)
        }

        storageVolumes.addAll(mediaSelections)

        // With one volume or none there is nothing to switch to, so the storage button is hidden.
        if(storageVolumes.size <= 1) {
            findViewById<ImageView>(ViewIds.icStorage).visibility = View.GONE
        }

        // Picks the first non-removable volume. For example, with volumes ordered removable then
        // non-removable, the second one becomes currentDir.
        for (volume in storageVolumes) {
            if (!volume.selected) {
                currentDir = File(volume.label)

                break
            }
        }

        refreshList()

        findViewById<LinearLayout>(ViewIds.toolbar).setBackgroundColor(theme.accentColor)

        findViewById<CoordinatorLayout>(ViewIds.backg).setBackgroundColor(theme.accentColor)

        findViewById<Toolbar>(ViewIds.bottombar).setBackgroundColor(theme.accentColor)

        findViewById<ImageView>(ViewIds.icBack).setColorFilter(theme.textColor)

        findViewById<ImageView>(ViewIds.icClose).setColorFilter(theme.textColor)

        findViewById<ImageView>(ViewIds.icStorage).setColorFilter(theme.textColor)

        findViewById<AppTextView>(ViewIds.titleText).setTextColor(theme.textColor)
    }

    /** The views of dialog_select_path are always there, so the lookup is typed non-null. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    fun setTitle(title: String)
    {
        findViewById<AppTextView>(ViewIds.titleText).text = title
    }

    fun refreshList()
    {
        directories.clear()

        if(currentDir == null) {
            currentDir = File(getStoragePath(context, false))
        }

        // listFiles returns null when the directory can't be read. In that case the list stays
        // cleared, and the adapter is notified of that too.
        val listFiles = currentDir!!.listFiles(fileFilter)

        if (listFiles != null) {
            val listFolder = LinkedList<File>()

            for (f: File in listFiles) {
                if (f.isDirectory) {
                    listFolder.add(f)
                }
            }

            // Only directories are collected, then ordered by FileNameComparator before they
            // replace the adapter's shared list.
            Collections.sort(listFolder, FileNameComparator.INSTANCE)

            directories.addAll(listFolder)
        }

        findViewById<RecyclerView>(ViewIds.rvFiles).adapter!!.notifyDataSetChanged()
    }

    fun showStorageMenu()
    {
        val dropDownMenu = MenuPopup(context)

        dropDownMenu.anchorView = findViewById<ImageView>(ViewIds.icStorage)

        for (volume in storageVolumes) {
            val path = volume.label

            // A volume whose last path segment is "0", as in /storage/emulated/0, is labelled
            // internal storage. Every other volume gets the SD card label.
            val nameRes = if(File(path).name == "0") R.string.internal_storage else R.string.sd_card

            val label: String = context.getString(nameRes)

            val menuItem = dropDownMenu.addMenuItem(label)

            // Each item gets its own listener bound to this volume, its display label and the
            // popup.
            menuItem.setOnClickListener(RenameConfirmListener(this, label, volume, dropDownMenu))
        }

        dropDownMenu.showAsDropDown(dropDownMenu.anchorView)
    }

    override fun onBackPressed()
    {
        // The adapter handles the back press first. Only when it returns false does the dialog's
        // default back handling run.
        if(!(findViewById<RecyclerView>(ViewIds.rvFiles).adapter as FolderAdapter).onBackgPressed()) {
            super.onBackPressed()
        }
    }
}
