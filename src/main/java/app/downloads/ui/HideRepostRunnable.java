/*
 * When run, hides the repost icon in the fragment that the given SelectAllListener belongs to.
 */
package app.downloads.ui;

import android.view.View;
import android.widget.ImageView;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class HideRepostRunnable implements Runnable {

    public final SelectAllListener owner;

    public HideRepostRunnable(SelectAllListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A failed lookup makes the null check throw; the exception is printed and swallowed, so
        // the icon stays as it was.
        try {
            ImageView icRepost = (ImageView) owner.getFragment().findViewCached(ViewIds.icRepost);
            Intrinsics.checkExpressionValueIsNotNull(icRepost, "icRepost");
            icRepost.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
