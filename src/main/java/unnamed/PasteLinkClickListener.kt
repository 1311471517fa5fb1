/*
 * Click handler for the home screen: action picks what the click does, and target must be a
 * HomeFragment. Action 0 reads the link field, filling it from the clipboard when it is blank, and
 * opens a post, TV or profile preview according to the link's path. Action 1 opens the how-to
 * screen. Action 2 starts a view intent aimed at one package.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.downloads.ViewIds
import app.base.showToast
import app.saver.share.HomeFragment
import app.saver.share.HowToFragment
import app.saver.share.PostPreviewFragment
import app.saver.share.PreviewTvFragment
import app.ui.preview.PreviewProfileFragment
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.ui.activity.MainActivity
import com.dalnera.saver.pro.ui.component.AppEditText

class PasteLinkClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Any exception in the paste flow ends in a toast rather than a crash. Examples are an
            // empty clipboard reaching primaryClip!! or a detached fragment reaching activity!!.
            0 -> try {
                pasteOrOpenLink()
            } catch (ex: Exception) {
                ex.printStackTrace()
                showToast((target as HomeFragment).context, (target as HomeFragment).getString(R.string.error_clipboard))
            }
            1 -> (((target as HomeFragment).activity) as MainActivity).showFragment(HowToFragment.newInstance())
            2 -> try {
                // Open the link in the Instagram app
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://dalnera.com")
                intent.setPackage("com.dalnera.android")
                (target as HomeFragment).startActivity(intent)
            } catch (ex: Exception) {
                // A failure to start the intent, for example when no activity matches the set
                // package, is only logged.
                ex.printStackTrace()
            }
            else -> throw NullPointerException()
        }
    }

    private fun pasteOrOpenLink() {
        val home = (target as HomeFragment)

        val editText = home.findCachedViewById(ViewIds.editLink) as AppEditText

        if (editText.text.toString().trim().isEmpty()) {
            pasteFromClipboard(home)
        }

        // Read again because pasteFromClipboard may just have replaced the text.
        val url = (home.findCachedViewById(ViewIds.editLink) as AppEditText).text.toString()

        // Links without the host are ignored silently.
        if (!url.contains("dalnera.com")) {
            return
        }

        when {
            // The post path is checked before the TV path, so a link containing both opens as a
            // post. Example: "…/p/ABC/?x=1" becomes "ABC/?x=1", then "ABC/", then the id "ABC".
            url.contains("/p/") -> {
                (home.activity!! as MainActivity).showFragment(
                        PostPreviewFragment.newInstanceById(url.substringAfter("/p/").substringBefore("?").substringBefore("/").trim())
                )
            }

            url.contains("/tv/") -> {
                (home.activity!! as MainActivity).showFragment(
                        PreviewTvFragment.newInstanceById(url.substringAfter("/tv/").substringBefore("?").substringBefore("/").trim())
                )
            }

            else -> {
                // Profiles open only when settings allow. The name is the first segment after the
                // host, so "dalnera.com/name?x" gives "name".
                if (!home.settings.isAllowed()) {
                    return
                }

                (home.activity!! as MainActivity).showFragment(
                        PreviewProfileFragment.newInstance(url.substringAfter("dalnera.com/").substringBefore("?").substringBefore("/").trim())
                )
            }
        }
    }

    private fun pasteFromClipboard(home: HomeFragment) {
        val clip = home.activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val target = home.findCachedViewById(ViewIds.editLink) as AppEditText
        target.setText(clip.primaryClip!!.getItemAt(0).text.toString().trim())
        // Moves the cursor to the end of the pasted text.
        target.setSelection((home.findCachedViewById(ViewIds.editLink) as AppEditText).text!!.length)
    }
}
