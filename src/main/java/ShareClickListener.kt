/*
 * Shares or reposts the media selected on the downloads page that the pager is currently showing.
 * On a click, the host fragment's pager and adapter give the visible page, and that page's
 * selected items become content URIs through a FileProvider. An analytics event is logged for each
 * media type before a chooser starts. Mode 0 shares every selected item, as one stream or many;
 * mode 1 sends only the first item and limits the intent to a fixed package.
 */
package app.downloads.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dalnera.saver.pro.R
import app.downloads.ViewIds
import app.base.Analytics
import app.downloads.model.MediaType
import app.ui.download.DownloadsPagerAdapter
import app.downloads.ui.DownloadsFragment
import app.downloads.ui.DownloadsPageFragment
import java.io.File

/**
 * mode chooses the action: 0 shares, 1 reposts, and any other value throws on click. host is cast
 * to DownloadsFragment in both branches, so a host of another type fails with ClassCastException.
 */
class ShareClickListener(val mode: Int, val host: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // requireView throws if the host's view does not exist yet. The page fragment is
                // found by indexing the adapter's current fragment list with the pager's current
                // item, so this assumes the list is ordered by page position.
                val pager = (host as DownloadsFragment).requireView().findViewById<ViewPager>(ViewIds.viewPager)
                val fragments: List<Fragment> = (pager.adapter as DownloadsPagerAdapter).currentFragments
                val fragment = fragments[host.requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem]
                val selectedItems = (fragment as DownloadsPageFragment).selectedItems

                // Intent setup
                val intent = Intent()
                var data: ArrayList<Uri>

                // More than one item gives a list of streams. Exactly one takes the single-item
                // branch, and an empty selection fails there on selectedItems[0]. For example,
                // three selected files give ACTION_SEND_MULTIPLE with three URIs.
                if (selectedItems.size > 1) {
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    // A selection can mix images and videos, so one wildcard type covers all of
                    // them.
                    intent.type = "*/*"
                    data = ArrayList()

                    for (mediaData in selectedItems) {
                        // Post images and videos share one event, as do story images and videos
                        // and highlight images and videos. Any type not listed logs nothing,
                        // because this when has no else branch.
                        when (mediaData.type) {
                            MediaType.POST_IMAGE.code -> Analytics.logPostShareSaved(host.context!!)
                            MediaType.POST_VIDEO.code -> Analytics.logPostShareSaved(host.context!!)
                            MediaType.STORY_IMAGE.code -> Analytics.logStoryShareSaved(host.context!!)
                            MediaType.STORY_VIDEO.code -> Analytics.logStoryShareSaved(host.context!!)
                            MediaType.PROFILE_IMAGE.code -> Analytics.logProfileShareSaved(host.context!!)
                            MediaType.TV.code -> Analytics.logTvShareSaved(host.context!!)
                            MediaType.HIGHLIGHT_IMAGE.code -> Analytics.logHighlightShareSaved(host.context!!)
                            MediaType.HIGHLIGHT_VIDEO.code -> Analytics.logHighlightShareSaved(host.context!!)
                        }

                        // The authority must match a provider declared in the manifest, and
                        // getUriForFile throws IllegalArgumentException for a file outside that
                        // provider's configured paths.
                        val uri = FileProvider.getUriForFile(host.context!!,
                                "com.dalnera.saver.pro.GenericFileProvider",
                                File(mediaData.path))
                        data.add(uri)
                    }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data)
                } else {
                    when (selectedItems[0].type) {
                        MediaType.POST_IMAGE.code -> Analytics.logPostShareSaved(host.context!!)
                        MediaType.POST_VIDEO.code -> Analytics.logPostShareSaved(host.context!!)
                        MediaType.STORY_IMAGE.code -> Analytics.logStoryShareSaved(host.context!!)
                        MediaType.STORY_VIDEO.code -> Analytics.logStoryShareSaved(host.context!!)
                        MediaType.PROFILE_IMAGE.code -> Analytics.logProfileShareSaved(host.context!!)
                        MediaType.TV.code -> Analytics.logTvShareSaved(host.context!!)
                        MediaType.HIGHLIGHT_IMAGE.code -> Analytics.logHighlightShareSaved(host.context!!)
                        MediaType.HIGHLIGHT_VIDEO.code -> Analytics.logHighlightShareSaved(host.context!!)
                    }

                    intent.action = Intent.ACTION_SEND
                    intent.type = if (selectedItems[0].type == MediaType.STORY_IMAGE.code
                            || selectedItems[0].type == MediaType.POST_IMAGE.code
                            || selectedItems[0].type == MediaType.PROFILE_IMAGE.code
                            || selectedItems[0].type == MediaType.HIGHLIGHT_IMAGE.code)
                        "image/*"
                    else "video/*"

                    val uri = FileProvider.getUriForFile(host.context!!,
                            "com.dalnera.saver.pro.GenericFileProvider", File(selectedItems[0].path))

                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                }

                // Assigning flags replaces any earlier flags, so it must come before addFlags. The
                // read grant lets the receiving app open the content URI it is given.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                host.context!!.startActivity(Intent.createChooser(intent, host.context!!.getString(R.string.share)))
                return
            }
            1 -> {
                val pager = (host as DownloadsFragment).requireView().findViewById<ViewPager>(ViewIds.viewPager)
                val fragments: List<Fragment> = (pager.adapter as DownloadsPagerAdapter).currentFragments
                val fragment = fragments[host.requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem]
                val selectedItems = (fragment as DownloadsPageFragment).selectedItems

                // Repost logs and sends only the first selected item and ignores any other
                // selections.
                when (selectedItems[0].type) {
                    MediaType.POST_IMAGE.code -> Analytics.logPostRepostSaved(host.context!!)
                    MediaType.POST_VIDEO.code -> Analytics.logPostRepostSaved(host.context!!)
                    MediaType.STORY_IMAGE.code -> Analytics.logStoryRepostSaved(host.context!!)
                    MediaType.STORY_VIDEO.code -> Analytics.logStoryRepostSaved(host.context!!)
                    MediaType.PROFILE_IMAGE.code -> Analytics.logProfileRepostSaved(host.context!!)
                    MediaType.TV.code -> Analytics.logTvRepostSaved(host.context!!)
                    MediaType.HIGHLIGHT_IMAGE.code -> Analytics.logHighlightRepostSaved(host.context!!)
                    MediaType.HIGHLIGHT_VIDEO.code -> Analytics.logHighlightRepostSaved(host.context!!)
                }

                val intent = Intent(Intent.ACTION_SEND).setType(
                    if (selectedItems[0].type == MediaType.STORY_IMAGE.code || selectedItems[0].type == MediaType.POST_IMAGE.code
                        || selectedItems[0].type == MediaType.PROFILE_IMAGE.code || selectedItems[0].type == MediaType.HIGHLIGHT_IMAGE.code
                    )
                        "image/*" else "video/*"
                ).apply {
                    val uri = FileProvider.getUriForFile(host.context!!,
                            "com.dalnera.saver.pro.GenericFileProvider",
                            File(selectedItems[0].path))

                    putExtra(Intent.EXTRA_STREAM, uri)
                    // This uses the same order as sharing: flags is set first, so addFlags keeps
                    // the read permission next to it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Repost goes straight to the Instagram app
                intent.`package` = "com.dalnera.android"
                host.context!!.startActivity(Intent.createChooser(intent, host.context!!.getString(R.string.share)))
                return
            }
            else -> throw NullPointerException()
        }
    }
}
