/*
 * Refreshes a downloads page when a broadcast arrives. The fragment reloads its items, the
 * pull-to-refresh spinner stops, the list is redrawn, and the empty-state layout is shown only
 * when no items remain.
 */
package app.downloads.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.downloads.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshReceiver extends BroadcastReceiver {

    public final DownloadsPageFragment fragment;

    public RefreshReceiver(DownloadsPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        if (intent == null) {
            Intrinsics.checkParameterIsNotNull(null, "intent");
            throw null;
        }

        // Any failure, such as a missing view or adapter, is printed and swallowed, and the steps
        // after it are skipped.
        try {
            // Runs first, so the adapter notification and the empty check below see the reloaded
            // items.
            fragment.loadItems();
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.findCachedView(ViewIds.swipe);
            Intrinsics.checkExpressionValueIsNotNull(swipe, "swipe");
            // Stops the spinner whether or not a swipe started the refresh.
            swipe.setRefreshing(false);

            RecyclerView rvItems = (RecyclerView) fragment.findCachedView(ViewIds.rvItems);
            Intrinsics.checkExpressionValueIsNotNull(rvItems, "rvItems");
            RecyclerView.Adapter adapter = rvItems.getAdapter();
            if (adapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            adapter.notifyDataSetChanged();
            // For example, zero items shows the no-items layout, and one or more hides it.
            if (fragment.items.size() == 0) {
                LinearLayout lLayout = (LinearLayout) fragment.findCachedView(ViewIds.layoutNoItem);
                Intrinsics.checkExpressionValueIsNotNull(lLayout, "layoutNoItem");
                lLayout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout lLayout = (LinearLayout) fragment.findCachedView(ViewIds.layoutNoItem);
                Intrinsics.checkExpressionValueIsNotNull(lLayout, "layoutNoItem");
                lLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
