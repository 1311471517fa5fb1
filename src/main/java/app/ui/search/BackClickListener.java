/*
 * Back button on the post search screen: it calls the host activity's onBackPressed, so a tap acts
 * like the system back key, and it throws if the fragment has no activity.
 */
package app.ui.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final SearchPostFragment fragment;

    public BackClickListener(SearchPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity e = this.fragment.getActivity();
        if (e != null) {
            FragmentActivity activity = e;
            activity.onBackPressed();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
