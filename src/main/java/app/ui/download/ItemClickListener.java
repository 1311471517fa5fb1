/*
 * Turns a tap on a folder row into an openFolder call on the row's adapter, using the row's
 * current adapter position.
 */
package app.ui.download;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final FolderAdapter.FolderHolder owner;

    public ItemClickListener(FolderAdapter.FolderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.getAdapter().openFolder(owner.getAdapterPosition());
    }
}
