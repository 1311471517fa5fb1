/*
 * Shows a profile's about section (full name, biography with auto-linked text, external URL) plus
 * an optional banner ad. The profile travels as a Parcelable argument that newInstance writes and
 * onCreate reads back. onViewCreated then fills the views from it and hides each one whose text is
 * null or empty. Views are found through findCachedView, a per-fragment map from id to view that
 * onDestroyView and clearCache empty, so no view from a destroyed layout is handed out.
 */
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
import app.util.ViewHelpers;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.ProfileClickListener;

public final class ProfileAboutFragment extends AbstractSaveFragment {
   /**
    * Set in onCreate from the arguments. While it is still null, each access in onViewCreated
    * throws Kotlin's uninitialized-property exception.
    */
   public ProfileResponse profileModel;
   /**
    * Created on the first lookup; its keys are boxed view ids.
    */
   public HashMap cachedViews;

   /**
    * A null profile throws before any fragment is built; otherwise the profile is stored under the
    * "profile" key that onCreate reads.
    */
   public static final ProfileAboutFragment newInstance(ProfileResponse profile) {
      if (profile == null) {
         Intrinsics.checkParameterIsNotNull(null, "profile");
         throw null;
      } else {
         ProfileAboutFragment fragment = new ProfileAboutFragment();
         Bundle args = new Bundle();
         args.putParcelable("profile", profile);
         fragment.setArguments(args);
         return fragment;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = this.getArguments();
      if (args != null) {
         // A missing "profile" entry makes the next check throw. When there are no arguments at
         // all, profileModel stays unset and onViewCreated throws instead.
         Parcelable parcelable = args.getParcelable("profile");
         Intrinsics.checkExpressionValueIsNotNull(parcelable, "it.getParcelable(\"profile\")");
         this.profileModel = (ProfileResponse)parcelable;
      }

   }

   public View findCachedView(int id) {
      if (this.cachedViews == null) {
         this.cachedViews = new HashMap();
      }

      // A cached null counts as a miss, so a view that was absent is searched for again on the
      // next call.
      View view = (View)this.cachedViews.get(id);
      if (view == null) {
         View root = this.getView();
         // Before onCreateView has returned, or after the view is destroyed, there is no root;
         // null is returned and nothing is cached.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.cachedViews.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here drops the references to views of the destroyed layout, while the map itself
      // is kept for the next layout.
      HashMap views = this.cachedViews;
      if (views != null) {
         views.clear();
      }

   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
       final Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkParameterIsNotNull(null, "inflater");
         throw null;
      } else {
         return inflater.inflate(R.layout.fragment_preview_about, container, false);
      }
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      if (view == null) {
         Intrinsics.checkParameterIsNotNull(null, "view");
         throw null;
      } else {
         // When ads are off, the ad view is GONE, so it takes no layout space.
         if (this.getSettings().isAdsEnabled()) {
            AdRequest request = (new AdRequest.Builder()).build();
            ((AdView)this.findCachedView(ViewIds.adView)).loadAd(request);
         } else {
            AdView adView = (AdView)this.findCachedView(ViewIds.adView);
            Intrinsics.checkExpressionValueIsNotNull(adView, "adView");
            adView.setVisibility(View.GONE);
         }

         // Starts true and becomes false only when externalUrl has at least one character.
         boolean urlEmpty = true;
         ProfileResponse profile = this.profileModel;
         if (profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileModel");
            throw null;
         }

         CharSequence text = profile.data.fullName;
         boolean isEmpty;
         // A null name and a zero-length name both count as empty, and either one hides the name
         // view.
         if (text != null && text.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         AppTextView textView;
         if (!isEmpty) {
            textView = (AppTextView)this.findCachedView(ViewIds.fullName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "fullName");
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.throwUninitializedPropertyAccessException("profileModel");
               throw null;
            }

            textView.setText(profile.data.fullName);
         } else {
            textView = (AppTextView)this.findCachedView(ViewIds.fullName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "fullName");
            textView.setVisibility(View.GONE);
         }

         profile = this.profileModel;
         if (profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileModel");
            throw null;
         }

         text = profile.data.biography;
         if (text != null && text.length() != 0) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         AppTextView linkView;
         if (!isEmpty) {
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            // Auto-linking is set up with the hosting activity. A null activity throws first, and
            // any activity that is not a MainActivity fails the cast.
            linkView.setupAutoLink((MainActivity)activity);
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.throwUninitializedPropertyAccessException("profileModel");
               throw null;
            }

            // The bio view gets a ProfileClickListener with first argument 0, and the URL view
            // below gets 1; both receive this fragment.
            linkView.setAutoLinkText(profile.data.biography);
            ((AppTextView)this.findCachedView(ViewIds.bio))
                .setOnClickListener(new ProfileClickListener(0, this));
         } else {
            linkView = (AppTextView)this.findCachedView(ViewIds.bio);
            Intrinsics.checkExpressionValueIsNotNull(linkView, "bio");
            linkView.setVisibility(View.GONE);
         }

         profile = this.profileModel;
         if (profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileModel");
            throw null;
         }

         CharSequence url = profile.data.externalUrl;
         if (url != null && url.length() != 0) {
            urlEmpty = false;
         }

         if (!urlEmpty) {
            textView = (AppTextView)this.findCachedView(ViewIds.url);
            Intrinsics.checkExpressionValueIsNotNull(textView, "url");
            profile = this.profileModel;
            if (profile == null) {
               Intrinsics.throwUninitializedPropertyAccessException("profileModel");
               throw null;
            }

            textView.setText(profile.data.externalUrl);
            ((AppTextView)this.findCachedView(ViewIds.url))
                .setOnClickListener(new ProfileClickListener(1, this));
         } else {
            linkView = (AppTextView)this.findCachedView(ViewIds.url);
            Intrinsics.checkExpressionValueIsNotNull(linkView, "url");
            linkView.setVisibility(View.GONE);
         }

         // The theme is applied to the name and bio views even when either one was hidden above.
         ViewHelpers.applyTheme(this, (AppTextView)this.findCachedView(ViewIds.fullName));
         ViewHelpers.applyTheme(this, (AppTextView)this.findCachedView(ViewIds.bio));
      }
   }

   /**
    * Empties the same view map as onDestroyView, so the next lookup searches the current layout.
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
