/*
 * Reacts to clipboard changes for ClipboardMonitorService: after checking that a network is
 * active, it reads the first clip item and passes link text containing "dalnera.com" to one of the
 * service's fetch methods, chosen by the path segment. Any exception, including a null clipboard
 * or clip, is printed and ignored.
 */
package app.service

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import app.base.showToast
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.service.ClipboardMonitorService

class ClipboardListener(
    private val service: ClipboardMonitorService
) : ClipboardManager.OnPrimaryClipChangedListener {

    override fun onPrimaryClipChanged() {
        try {
            val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetworkInfo means no active network, so the user is told and nothing is
            // fetched.
            if (cm.activeNetworkInfo == null) {
                showToast(service, service.getString(R.string.no_internet_access))
                return
            }

            val manager = service.clipboardManager
            val clip = manager!!.primaryClip
            // Only the first item of the clip is read.
            val item = clip!!.getItemAt(0)
            val str = item.text.toString()

            if (!str.contains("dalnera.com")) return //not an ig media url

            when {
                // "/p/" is tested before "/tv/", so text containing both is treated as a post.
                str.contains("/p/") -> {
                    //post url found
                    val postId = str.substringAfter("/p/").substringBefore("?").substringBefore("/").trim()
                    service.fetchMedia(postId)
                }

                str.contains("/tv/") -> {
                    //tv url found
                    val postId = str.substringAfter("/tv/").substringBefore("?").substringBefore("/").trim()
                    service.fetchStories(postId)
                }

                // Any other link on the domain is treated as a profile only when profile link
                // detection is on; "dalnera.com/someone?x=1" gives "someone".
                service.settings.isProfileLinkDetectionEnabled() -> {
                    //profile url found
                    val userName = str.substringAfter("dalnera.com/").substringBefore("?").substringBefore("/").trim()
                    service.fetchProfile(userName)
                }

                else -> return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
