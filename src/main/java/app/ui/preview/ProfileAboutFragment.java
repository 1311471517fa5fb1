package app.ui.preview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.downloads.ViewIds;
import app.api.model.ProfileResponse;
import app.saver.share.AbstractSaveFragment;
import app.util.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.ProfileClickListener;

/**
 * Shows a profile's name, bio and external link, and an optional banner ad. The profile must come
 * in through newInstance, or onViewCreated throws when profileModel is unset.
 */
public final class ProfileAboutFragment extends AbstractSaveFragment {
   public ProfileResponse profileModel;
   public HashMap cachedViews;

   /**
    * Null profiles are rejected up front. The profile is stored under the "profile" argument key,
    * which onCreate reads back.
    */
   public static final ProfileAboutFragment newInstance(ProfileResponse profile) {
      if (profile == null) {
         Intrinsics.a("profile");
         throw null;
      } else {
         ProfileAboutFragment fragment = new ProfileAboutFragment();
         Bundle args = new Bundle();
         args.putParcelable("profile", profile);
         fragment.f(args);
         return fragment;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no argument bundle, profileModel stays null and every later read of it throws.
      Bundle args = this.i;
      if (args != null) {
         Parcelable parcelable = args.getParcelable("profile");
         Intrinsics.a(parcelable, "it.getParcelable(\"profile\")");
         this.profileModel = (ProfileResponse)parcelable;
      }

   }

   /**
    * Looks up views by id under the root view and memoises the result, including null results.
    * Returns null without caching when there is no root view yet.
    */
   public View findCachedView(int id) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      View view = (View)this.cachedViews.get(id);
      if (view == null) {
         View root = this.K;
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null lookup is cached too, so later calls for the same id return null until the cache
         // is cleared.
         this.cachedViews.put(id, view);
      }

      return view;
   }

   /**
    * The cache is cleared with the view hierarchy so that references to destroyed views are not
    * handed out after recreation.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap views = this.cachedViews;
      if (views != null) {
         views.clear();
      }

   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
       final Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.a("inflater");
         throw null;
      } else {
         return inflater.inflate(R.layout.fragment_preview_about, container, false);
      }
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      if (view == null) {
         Intrinsics.a("view");
         throw null;
      } else {
         // When ads are off, the ad view is hidden with GONE (8), so it takes no layout space.
         if (this.getSettings().isAdsEnabled()) {
            AdRequest request = (new AdRequest.Builder()).build();
            ((AdView)this.findCachedView(ViewIds.adView)).loadAd(request);
         } else {
            AdView adView = (AdView)this.findCachedView(ViewIds.adView);
            Intrinsics.a(adView, "adView");
            adView.setVisibility(8);
         }

         // Starts true and is only cleared for a non-empty URL. A null or empty URL hides the url
         // view.
         boolean urlEmpty = true;
         ProfileResponse profile = this.profileModel;
         if (profile == null) {
            Intrinsics.c("profileModel");
            throw null;
         }

         CharSequence text = profile.user.fullName;
         boolean isEmpty;
         // Null and empty names are treated alike: either one hides the view instead of showing
         // blank text.
         if (text != null && text.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         AppTextView textView;
         if (!isEmpty) {
            textView = (AppTextView)this.findCachedView(ViewIds.fullName);
            Intrinsics.a(textView, "fullName");
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.c("profileModel");
               throw null;
            }

            textView.setText(profile.user.fullName);
         } else {
            textView = (AppTextView)this.findCachedView(ViewIds.fullName);
            Intrinsics.a(textView, "fullName");
            textView.setVisibility(8);
         }

         profile = this.profileModel;
         if (profile == null) {
            Intrinsics.c("profileModel");
            throw null;
         }

         text = profile.user.biography;
         if (text != null && text.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         AppTextView linkView;
         // Auto-link setup needs the host activity as a MainActivity, so this cast fails under any
         // other host. It runs before the text is set, so links are detected in the bio.
         if (!isEmpty) {
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            FragmentActivity activity = this.e();
            if (activity == null) {
               Intrinsics.a();
               throw null;
            }

            linkView.setupAutoLink((MainActivity)activity);
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.c("profileModel");
               throw null;
            }

            linkView.setAutoLinkText(profile.user.biography);
            ((AppTextView)this.findCachedView(ViewIds.bio))
                .setOnClickListener(new ProfileClickListener(0, this));
         } else {
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            Intrinsics.a(linkView, "bio");
            linkView.setVisibility(8);
         }

         profile = this.profileModel;
         if (profile == null) {
            Intrinsics.c("profileModel");
            throw null;
         }

         CharSequence url = profile.user.externalUrl;
         if (url != null && url.length() != 0) {
            urlEmpty = false;
         }

         if (!urlEmpty) {
            textView = (AppTextView)this.findCachedView(ViewIds.url);
            Intrinsics.a(textView, "url");
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.c("profileModel");
               throw null;
            }

            textView.setText(profile.user.externalUrl);
            ((AppTextView)this.findCachedView(ViewIds.url))
                .setOnClickListener(new ProfileClickListener(1, this));
         } else {
            linkView = (AppTextView)this.findCachedView(ViewIds.url);
            Intrinsics.a(linkView, "url");
            linkView.setVisibility(8);
         }

         // Both views are animated even if hidden above.
         ViewAnimator.a(this, (AppTextView)this.findCachedView(ViewIds.fullName));
         ViewAnimator.a(this, (AppTextView)this.findCachedView(ViewIds.bio));
      }
   }

   /**
    * Same cache clearing as in onDestroyView, for callers outside the lifecycle.
    */
   @Override
   public void clearCache() {
      HashMap views = this.cachedViews;
      if (views != null) {
         views.clear();
      }

   }

   @Override
   public boolean isSelectionMode() {
      return false;
   }
}
