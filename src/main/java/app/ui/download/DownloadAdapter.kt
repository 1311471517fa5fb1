/*
 * Binds a grid of downloaded media files to RecyclerView cards and runs a multi-select mode over
 * them. Each MediaItem's hidden flag marks it as selected. onBindViewHolder redraws a card from
 * that flag, while the holder's selectItem and deselectItem flip the flag, restyle the card and
 * drive the activity's four action icons. The shared selectionMode field decides whether a tap
 * toggles selection or opens the item. It turns on at the first selection and off once the
 * fragment reports no selected items.
 */
package app.ui.download

import android.content.res.Configuration
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.downloads.ViewIds
import app.downloads.model.MediaItem
import app.downloads.model.MediaType
import app.downloads.ui.DownloadsPageFragment
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.ui.component.AppTextView
import app.util.ViewHelpers
import java.io.File
import android.util.TypedValue

class DownloadAdapter(val fragment: DownloadsPageFragment, val medias: ArrayList<MediaItem>) : RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    /**
     * Column count used to size cells: 2 in portrait and 5 in any other orientation. It is read
     * once at construction, so a rotation needs a new adapter for it to change.
     */
    val spanCount: Int
    /**
     * Set by selectItem, cleared by deselectItem once the fragment's selected list is empty, and
     * read by DownloadClickListener.
     */
    var selectionMode = false

    init {
        spanCount = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_download, parent, false)
        return DownloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {

        // Both branches set every selection view because a recycled cell keeps the state of the
        // item it showed before. A selected cell is shrunk to 95% at once, with no animation.
        if (medias[position].hidden) {
            holder.cell.findViewById<LinearLayout>(ViewIds.videoLayout).visibility = View.GONE
            holder.cell.findViewById<ImageView>(ViewIds.icCheck).visibility = View.VISIBLE
            holder.cell.findViewById<View>(ViewIds.overlayColor).visibility = View.VISIBLE
            holder.cell.scaleX = 0.95f
            holder.cell.scaleY = 0.95f
        } else {
            holder.cell.findViewById<ImageView>(ViewIds.icCheck).visibility = View.GONE
            holder.cell.findViewById<View>(ViewIds.overlayColor).visibility = View.GONE
            holder.cell.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
        }
        // Only these five types count as video and get the duration badge; every other type hides
        // it.
        if (medias[position].type == MediaType.STORY_VIDEO.code || medias[position].type == MediaType.POST_VIDEO.code || medias[position].type == MediaType.HIGHLIGHT_VIDEO.code || medias[position].type == MediaType.TV.code || medias[position].type == MediaType.LIVE.code) {
            holder.cell.findViewById<LinearLayout>(ViewIds.videoLayout).visibility = View.VISIBLE
            if (medias[position].duration > 0) {
                holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).visibility = View.VISIBLE
                // Builds mm:ss with each part zero-padded to two digits, so 125 seconds gives 2
                // and 5 and reads 02:05. Minutes have no cap, so 6000 seconds reads 100:00.
                var str = (medias[position].duration / 60).toString()
                if (str.toInt() < 10)
                    str = "0$str"
                var sec = (medias[position].duration % 60).toString()
                if (sec.toInt() < 10)
                    sec = "0$sec"
                holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).setText("$str:$sec")
            } else
                holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).visibility = View.GONE

        } else {
            holder.cell.findViewById<LinearLayout>(ViewIds.videoLayout).visibility = View.GONE
        }

        val minHeight = medias[position].height
        val metrics = fragment.resources.displayMetrics
        // Keeps the media's aspect ratio at the cell width, using integer pixels. A 1080 px screen
        // over 2 columns gives 540, and a 1080x1350 item then gets 540*1350/1080 = 675 px.
        val imageheight = metrics.widthPixels / spanCount * minHeight / medias[position].width
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageheight)

        val file = File(medias[position].path)
        com.bumptech.glide.Glide.with(fragment).asDrawable().load(file).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.cell.findViewById<ImageView>(ViewIds.preview))
        layoutParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, fragment.context!!.resources.displayMetrics).toInt()
        layoutParams.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, fragment.context!!.resources.displayMetrics).toInt()

        holder.cell.layoutParams = layoutParams
    }

    override fun getItemCount(): Int = medias.size

    fun hideActionIcons() {
        // Handler() uses the calling thread's looper. ExitSelectionRunnable therefore runs 200 ms
        // later, as the 200 ms icon animations below end.
        Handler().postDelayed(ExitSelectionRunnable(this), 200)

        // The icons are looked up in the activity, so the fragment must be attached or activity!!
        // throws.
        ViewHelpers.animate(fragment.activity!!.findViewById<ImageView>(ViewIds.icDelete), 0f, 0f, 0f).setDuration(200).start()
        ViewHelpers.animate(fragment.activity!!.findViewById<ImageView>(ViewIds.icShare), 0f, 0f, 0f).setDuration(200).start()
        ViewHelpers.animate(fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost), 0f, 0f, 0f).setDuration(200).start()
        ViewHelpers.animate(fragment.activity!!.findViewById<ImageView>(ViewIds.icSelectAll), 0f, 0f, 0f).setDuration(200).start()
    }


    inner class DownloadViewHolder(val cell: View) : RecyclerView.ViewHolder(cell) {
        /**
         * Exposes the outer adapter, so listener classes that hold only the holder can reach
         * medias, fragment and selectionMode.
         */
        val adapter: DownloadAdapter
            get() = this@DownloadAdapter

        /**
         * Marks the item as selected and restyles this cell directly instead of rebinding it.
         * selectionMode is read before it is set at the end, so only the first selection reveals
         * the four action icons and animates them to 1. Later selections post SelectAnimRunnable
         * after 200 ms and animate the repost icon to 0.
         */
        fun selectItem(position: Int) {
            medias[position].hidden = true
            cell.findViewById<View>(ViewIds.overlayColor).visibility = View.VISIBLE
            cell.findViewById<ImageView>(ViewIds.icCheck).visibility = View.VISIBLE
            cell.findViewById<LinearLayout>(ViewIds.videoLayout).visibility = View.GONE
            cell.animate().scaleX(0.95f).scaleY(0.95f).setDuration(200).start()
            val outer = adapter
            if (outer.selectionMode) {
                Handler().postDelayed(SelectAnimRunnable(this), 200)
                ViewHelpers.animate(outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost), 0f, 0f, 0f).setDuration(200).start()
            } else {
                //show action icons
                outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icDelete).visibility = View.VISIBLE
                outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icShare).visibility = View.VISIBLE
                outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost).visibility = View.VISIBLE
                outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icSelectAll).visibility = View.VISIBLE
                ViewHelpers.animate(outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icDelete), 1f, 1f, 1f).setDuration(200).start()
                ViewHelpers.animate(outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icShare), 1f, 1f, 1f).setDuration(200).start()
                ViewHelpers.animate(outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost), 1f, 1f, 1f).setDuration(200).start()
                ViewHelpers.animate(outer.fragment.activity!!.findViewById<ImageView>(ViewIds.icSelectAll), 1f, 1f, 1f).setDuration(200).start()
            }
            outer.selectionMode = true
        }

        /**
         * Clears the flag and restores the cell; the video badge comes back only for the five
         * video types. The action icons then follow fragment.selectedItems. With one item left the
         * repost icon returns. With none, every icon is hidden and selectionMode is turned off, so
         * the next tap opens an item.
         */
        fun deselectItem(position: Int) {
            medias[position].hidden = false
            cell.findViewById<View>(ViewIds.overlayColor).visibility = View.GONE
            cell.findViewById<ImageView>(ViewIds.icCheck).visibility = View.GONE
            if (medias[position].type == MediaType.STORY_VIDEO.code || medias[position].type == MediaType.POST_VIDEO.code || medias[position].type == MediaType.HIGHLIGHT_VIDEO.code || medias[position].type == MediaType.TV.code || medias[position].type == MediaType.LIVE.code) {
                cell.findViewById<LinearLayout>(ViewIds.videoLayout).visibility = View.VISIBLE
            }
            cell.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            val fragment = adapter.fragment
            val list = fragment.selectedItems
            if (list.size == 1) {
                //only repost
                adapter.fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost).visibility = View.VISIBLE
                ViewHelpers.animate(adapter.fragment.activity!!.findViewById<ImageView>(ViewIds.icRepost), 1f, 1f, 1f).setDuration(200).start()
            } else if (list.size == 0) {
                //hide all actions
                adapter.hideActionIcons()
                adapter.selectionMode = false
            }
        }

        /**
         * Listeners are attached once per holder and read adapterPosition at tap time, so they
         * stay correct after the cell is rebound. The placeholder tint is gray in the dark theme
         * and silver2 otherwise.
         */
        init {
            (cell as CardView).setCardBackgroundColor(fragment.theme.getAccentColor())
            cell.findViewById<ImageView>(ViewIds.placeholder).setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.theme.context, if (fragment.theme.darkTheme) R.color.gray else R.color.silver2))
            cell.setOnClickListener(DownloadClickListener(this))
            cell.setOnLongClickListener(ItemLongClickListener(this))
        }
    }
}
