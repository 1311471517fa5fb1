/*
 * Feeds a staggered grid from one mixed list: each FeedItem becomes a media tile, each Boolean a
 * full-width progress row, and any other element a full-width ad row. getItemViewType picks the
 * kind from the element's runtime type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills tiles with a preview, a video badge and a height sized to the image's
 * aspect ratio. Tiles route taps to PostClickListener, which reads posts and fromSaved from this
 * adapter, so posts must still hold the tapped tile's FeedItem at the holder's current position.
 */
package app.ui.download

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.downloads.ViewIds
import app.api.model.FeedItem
import app.saver.share.AbstractSaveFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.ui.component.AppProgressView
import com.dalnera.saver.pro.ui.component.AppTextView
import kotlin.math.roundToInt

class PostAdapter(val fragment: AbstractSaveFragment, val posts: ArrayList<Any>, val fromSaved: Boolean) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Column count used to size tiles: 2 when the configuration orientation equals
     * StaggeredGridLayoutManager.VERTICAL, otherwise 5; it is read once, when the adapter is
     * built.
     */
    val spanCount = if (fragment.resources.configuration.orientation == androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL) 2 else 5
    /**
     * The three view-type values must stay distinct; onCreateViewHolder tests progressType before
     * adType, and any other value, itemType included, gets a DownloadHolder.
     */
    val itemType = 1
    var adType = 0
    val progressType = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var holder : androidx.recyclerview.widget.RecyclerView.ViewHolder

        if (viewType == progressType){
            val itemView = LayoutInflater.from(fragment.context).inflate(R.layout.items_progress, parent, false)
            holder = ProgressHolder(itemView)
        }else if (viewType == adType) {
            val itemView = LayoutInflater.from(fragment.context).inflate(R.layout.items_ad, parent, false)
            holder = AdHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(fragment.context).inflate(R.layout.item_download, parent, false)
            holder = DownloadHolder(itemView)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * Dispatch is by runtime type only: a FeedItem is a tile, a Boolean (its value is ignored) a
     * progress row, and everything else an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (posts[position] is FeedItem) {
           itemType
        } else if (posts[position] is Boolean){
            progressType
        }else{
            adType
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        // Progress rows need no binding; only ad and tile positions are handled below.
        if (getItemViewType(position) == adType) {

            holder as AdHolder

            // Each bind builds a new request, so a recycled ad row loads a fresh ad every time it
            // is bound again.
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            holder.itemView.findViewById<com.google.android.gms.ads.AdView>(ViewIds.adView)!!.loadAd(adRequest)
        } else if (getItemViewType(position) == itemType){
            holder as DownloadHolder

            // mediaType 2 is treated as a video: the video overlay is shown, and its duration
            // label only when the duration is positive.
            if ((posts[position] as FeedItem).mediaType == 2) {
                val videoLayout = holder.cell.findViewById<android.widget.LinearLayout>(ViewIds.videoLayout)
                videoLayout.visibility = View.VISIBLE

                if ((posts[position] as FeedItem).videoDuration > 0) {
                    holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).visibility = View.VISIBLE

                    // Duration is rounded to whole seconds and shown as mm:ss, e.g. 125.4 becomes
                    // 125, then "02:05"; minutes are not capped, so 6000 s shows "100:00".
                    val duration = (posts[position] as FeedItem).videoDuration
                    val durationOnSeconds = duration.roundToInt()
                    var minutes = "${durationOnSeconds / 60}"
                    if (minutes.toInt() < 10){
                        minutes = "0$minutes"
                    }
                    var seconds = "${durationOnSeconds % 60}"
                    if (seconds.toInt() < 10){
                        seconds = "0$seconds"
                    }

                    holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).text = "$minutes:$seconds"
                } else {
                    holder.cell.findViewById<AppTextView>(ViewIds.videoDuration).visibility = View.GONE
                }
            } else {
                // Views are recycled, so the overlay is hidden explicitly for non-video items
                // rather than left as a previous video set it.
                holder.cell.findViewById<android.widget.LinearLayout>(ViewIds.videoLayout).visibility = View.GONE
            }

            val params: ViewGroup.MarginLayoutParams

            // A post with its own image candidates uses the first one; otherwise the
            // multiple-items icon is shown and the first candidate of the first carousel entry is
            // used, which needs both lists to be non-empty.
            if ((posts[position] as FeedItem).imageVersions.candidates.size > 0) {
                holder.cell.findViewById<android.widget.ImageView>(ViewIds.icMultiple).visibility = View.GONE

                // Tile height is column width scaled by the image's height/width, in integer
                // steps: on a 1080 px screen with 2 columns, a 1080x1350 image gives 540 * 1350 /
                // 1080 = 675 px.
                val width = (fragment.resources.displayMetrics.widthPixels / spanCount) * (posts[position] as FeedItem).imageVersions.candidates[0].height / (posts[position] as FeedItem).imageVersions.candidates[0].width
                params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width)
                Glide.with(fragment)
                    .load((posts[position] as FeedItem).imageVersions.candidates[0].url).transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cell.findViewById<android.widget.ImageView>(ViewIds.preview))
            } else {
                holder.cell.findViewById<android.widget.ImageView>(ViewIds.icMultiple).visibility = View.VISIBLE

                val width =
                    (fragment.resources.displayMetrics.widthPixels / spanCount) * (posts[position] as FeedItem).carouselMedia[0].imageVersions.candidates[0].height / (posts[position] as FeedItem).carouselMedia[0].imageVersions.candidates[0].width
                params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, width)
                Glide.with(fragment)
                    .load((posts[position] as FeedItem).carouselMedia[0].imageVersions.candidates[0].url).transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.cell.findViewById<android.widget.ImageView>(ViewIds.preview))
            }
            // One dp of horizontal margin on each side keeps a small gap between neighbouring
            // columns.
            params.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, fragment.context!!.resources.displayMetrics).toInt()
            params.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, fragment.context!!.resources.displayMetrics).toInt()
            holder.cell.layoutParams = params
        }
    }

    /**
     * Styling and the click listener are set once here, when the holder is created, not on each
     * bind.
     */
    inner class DownloadHolder(val cell: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(cell) {

        // the owning adapter, used by the click listener
        val adapter: PostAdapter
            get() = this@PostAdapter

        init {
            (cell as androidx.cardview.widget.CardView).setCardBackgroundColor(fragment.theme.accentColor)

            // The placeholder tint follows the theme: gray in dark mode, silver2 otherwise.
            cell.findViewById<android.widget.ImageView>(ViewIds.placeholder)
                .setColorFilter(androidx.core.content.ContextCompat.getColor(fragment.theme.context, if (fragment.theme.darkTheme) R.color.gray else R.color.silver2))
            cell.setOnClickListener(PostClickListener(this))
        }
    }

    inner class AdHolder(cell: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(cell) {

        init {
            // Full span makes the ad row cross every column of the staggered grid instead of
            // sitting in one.
            val params = androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.isFullSpan = true
            cell.layoutParams = params
        }
    }

    inner class ProgressHolder(cell: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(cell) {

        init {
            // The progress row also spans all columns; its spinner takes the theme's text color
            // and a 20 dp size.
            val params = androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.isFullSpan = true
            cell.layoutParams = params
            cell.findViewById<AppProgressView>(ViewIds.progress).setProgressColor(fragment.theme.textColor)
            cell.findViewById<AppProgressView>(ViewIds.progress).setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, fragment.context!!.resources.displayMetrics).toInt())
        }
    }
}
