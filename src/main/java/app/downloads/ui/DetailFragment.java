/*
 * Shows a swipeable detail view of a list of media items, starting at a chosen index. newInstance
 * packs the list and index into the arguments, onCreate copies them into mediaList and position,
 * and onViewCreated hands the list to a MediaPagerAdapter on the child fragment manager and moves
 * to position. The back, more, share and repost icons each get a MediaActionListener with its own
 * code from 0 to 3 and this fragment. While the fragment is started, the activity's bottom
 * navigation is hidden, and onStop shows it again.
 */
package app.downloads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.saver.share.AbstractSaveFragment;
import app.ui.download.MediaPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MediaActionListener;

public final class DetailFragment extends AbstractSaveFragment {

    /**
     * Filled from the arguments in onCreate; this same list object is passed to the pager adapter
     * and returned by getMediaList.
     */
    public final ArrayList<MediaItem> mediaList = new ArrayList();

    /**
     * Index of the page shown first; stays 0 if no arguments were set.
     */
    public int position;

    /**
     * Maps view ids to views found under the current root; created lazily by findCachedView and
     * emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * The list and index travel in the arguments bundle, so they are still there when the
     * framework recreates the fragment; a null list throws here.
     */
    public static final DetailFragment newInstance(ArrayList<MediaItem> media, int position) {
        if (media == null) {
            Intrinsics.checkParameterIsNotNull(null, "media");
            throw null;
        }
        DetailFragment fragment = new DetailFragment();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("media", media);
        extras.putInt("position", position);
        fragment.setArguments(extras);
        return fragment;
    }

    public static final ArrayList<MediaItem> getMediaList(DetailFragment fragment) {
        return fragment.mediaList;
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    public boolean showsBottomNavigation() {
        // This screen hides the bottom navigation, which onStart and onStop toggle directly.
        return false;
    }

    @Override
    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStart() {
        // The bottom navigation is hidden while this screen is shown and made visible again in
        // onStop.
        super.onStart();
        resetStatusBar();
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // Looks the bar up in the activity's layout rather than this fragment's, so findCachedView
        // is not used; a null result makes the check below throw.
        FrameLayout bottomNavigation = (AHBottomNavigation) activity.findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkExpressionValueIsNotNull(bottomNavigation, "activity!!.bottomNavigation");
        bottomNavigation.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        updateStatusBar();
        Activity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FrameLayout bottomNavigation = (AHBottomNavigation) activity.findViewById(ViewIds.bottomNavigation);
        Intrinsics.checkExpressionValueIsNotNull(bottomNavigation, "activity!!.bottomNavigation");
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Expects the "media" list that newInstance stores; a bundle without it would make
            // addAll throw.
            mediaList.addAll(args.getParcelableArrayList("media"));
            // A missing "position" gives 0.
            position = args.getInt("position");
        }
    }

    /**
     * Looks views up by id once and caches them; returns null without caching while the root view
     * is unset.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Nothing is cached in this case, so a call made after the view exists still
                // performs the lookup.
                return null;
            }
            view = view2.findViewById(i);
            // An id absent from the layout caches null, so the lookup is repeated on every call
            // for that id.
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps findCachedView from returning views of a destroyed
        // layout once a new view is created.
        clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_details, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        }

        ViewPager detailViewPager = (ViewPager) findCachedView(ViewIds.detailViewPager);
        Intrinsics.checkExpressionValueIsNotNull(detailViewPager, "detailViewPager");
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fm, "childFragmentManager");
        // The adapter gets the child fragment manager, so the page fragments are nested under this
        // fragment.
        detailViewPager.setAdapter(new MediaPagerAdapter(fm, mediaList));

        ViewPager detailViewPager2 = (ViewPager) findCachedView(ViewIds.detailViewPager);
        Intrinsics.checkExpressionValueIsNotNull(detailViewPager2, "detailViewPager");
        // Set after the adapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        detailViewPager2.setCurrentItem(position);

        ((ImageView) findCachedView(ViewIds.icBack)).setOnClickListener(new MediaActionListener(0, this));
        ((ImageView) findCachedView(ViewIds.icMore)).setOnClickListener(new MediaActionListener(1, this));
        ((ImageView) findCachedView(ViewIds.share)).setOnClickListener(new MediaActionListener(2, this));
        ((ImageView) findCachedView(ViewIds.repost)).setOnClickListener(new MediaActionListener(3, this));
    }
}
