/*
 * Shows a how-to wizard made of a pager, a dot indicator tied to the pager, and a next button. The
 * pager's adapter is chosen by an integer type passed in the arguments. Views are looked up
 * through a small cache keyed by id; the page listener and the next-button listener use the same
 * cache, and it is cleared when the view is destroyed. newInstance passes the type, onCreate reads
 * it, and onViewCreated later uses it to build the adapter.
 */
package app.saver.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.ui.download.HowToPagerAdapter;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;
import com.dalnera.saver.pro.ui.component.IndicatorView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WizardFragment extends AbstractSaveFragment {
   /**
    * Map from id to View, created on first lookup. It is emptied when the view is destroyed, so
    * views from an old layout are never returned.
    */
   public HashMap viewCache;
   /**
    * Wizard type read from the arguments. It stays 0 when there are no arguments or no "type" key,
    * because getInt defaults to 0.
    */
   public int type;

   @Override
   public boolean isSelectionMode() {
      return false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkParameterIsNotNull(null, "inflater");
         throw null;
      } else {
         // attachToRoot is false because the fragment manager adds the view to the container
         // itself.
         return inflater.inflate(R.layout.fragment_wizard, container, false);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.type = arguments.getInt("type");
      }

   }

   @Override
   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the view for this id and searches the root view only on a cache miss. While the
    * fragment has no view, it returns null and caches nothing.
    */
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result from findViewById is stored as well, but get then returns null again, so
         // the search is repeated on the next call.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache after the view is gone makes later lookups search the new view rather
      // than return stale ones.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view == null) {
         Intrinsics.checkParameterIsNotNull(null, "view");
         throw null;
      } else {
         ViewPager pager = (ViewPager)this.findViewCached(ViewIds.vp);
         Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
         Context context = this.getContext();
         if (context == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            int type = this.type;
            // The adapter is built from the context together with the type that onCreate read.
            pager.setAdapter(new HowToPagerAdapter(context, type));
            pager = (ViewPager)this.findViewCached(ViewIds.vp);
            Intrinsics.checkExpressionValueIsNotNull(pager, "vp");
            // Keeps up to four pages on each side of the current one alive, so wizard pages are
            // not recreated while swiping.
            pager.setOffscreenPageLimit(4);
            ((ViewPager)this.findViewCached(ViewIds.vp)).addOnPageChangeListener(new WizardPageListener(this));
            ((IndicatorView)this.findViewCached(ViewIds.indicatorView)).setDrawable(R.drawable.circle_white);
            ((IndicatorView)this.findViewCached(ViewIds.indicatorView)).setDrawableSelected(R.drawable.circle_white);
            // The selected and unselected drawables are the same, so the current dot is not marked
            // by its drawable.
            IndicatorView indicator = (IndicatorView)this.findViewCached(ViewIds.indicatorView);
            ViewPager indicatorPager = (ViewPager)this.findViewCached(ViewIds.vp);
            Intrinsics.checkExpressionValueIsNotNull(indicatorPager, "vp");
            indicator.setupWithViewPager(indicatorPager);
            ((AppTextView)this.findViewCached(ViewIds.nextBtn)).setOnClickListener(new NextClickListener(this));
         }
      }
   }

   /**
    * Creates the fragment and stores the type in its arguments; a fragment created any other way
    * keeps type 0.
    */
   public static final WizardFragment newInstance(int type) {
      WizardFragment fragment = new WizardFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("type", type);
      fragment.setArguments(arguments);
      return fragment;
   }
}
