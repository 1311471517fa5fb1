/*
 * Starts selection on a long press by passing the row's current adapter position to selectItem.
 * Returning true consumes the press.
 */
package app.ui.download;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final DownloadAdapter.DownloadViewHolder owner;

    public ItemLongClickListener(DownloadAdapter.DownloadViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View it) {
        owner.selectItem(owner.getAdapterPosition());
        return true;
    }
}
