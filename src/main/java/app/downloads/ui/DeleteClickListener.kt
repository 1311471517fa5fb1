/*
 * Shows a delete confirmation for the items selected on the visible downloads tab. The pager's
 * currentItem indexes the adapter's currentFragments list to find that tab. The tab's
 * selectedItems list is handed to DeleteConfirmListener, and cancel goes to DismissClickListener.
 */
package app.downloads.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dalnera.saver.pro.R
import app.ui.download.DownloadsPagerAdapter
import app.downloads.ui.DownloadsPageFragment as DownloadsTabFragment
import com.dalnera.saver.pro.ui.component.AppTextView
import app.ui.dialog.ConfirmDeleteDialog

class DeleteClickListener(val fragment: DownloadsFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = ConfirmDeleteDialog(fragment.context!!)

        val adapter = fragment.requireView().findViewById<ViewPager>(R.id.viewPager)
            .adapter as DownloadsPagerAdapter
        val currentFragment = adapter.currentFragments[fragment.requireView()
            .findViewById<ViewPager>(R.id.viewPager).currentItem] as DownloadsTabFragment
        val selected = currentFragment.selectedItems
        // With two or more items selected, the title is replaced by the confirm_delete string;
        // with zero or one, the dialog keeps its own title.
        if (selected.size > 1) {
            dialog.findViewById<AppTextView>(R.id.deleteTitle)!!.text = fragment.getString(R.string.confirm_delete)
        }
        dialog.findViewById<AppTextView>(R.id.delete)!!
            .setOnClickListener(DeleteConfirmListener(dialog, selected, this))
        dialog.findViewById<AppTextView>(R.id.cancel)!!
            .setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }
}
