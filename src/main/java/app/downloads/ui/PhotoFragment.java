/*
 * Shows one downloaded photo full screen with an optional caption, and lets a tap toggle the
 * caption and the host activity's back, more, share and repost icons. newInstance packs a
 * MediaItem into the arguments; onCreate reads it back into media and registers deleteReceiver for
 * local "delete" broadcasts. onViewCreated then loads the file at media.path with Glide and sets
 * up the caption. Both tap handlers share one toggle, which reads the caption's alpha to choose
 * hideChrome or showChrome. Views from the fragment's own layout go through a per-view cache that
 * onDestroyView empties, while the icons are looked up in the activity each time.
 */
package app.downloads.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.saver.share.AbstractSaveFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

public final class PhotoFragment extends AbstractSaveFragment {
   /**
    * Set from the "media" argument in onCreate. While it is null, getMedia throws the Kotlin
    * uninitialized-property error.
    */
   public MediaItem media;
   /**
    * Maps a view id to the view found in the current layout. It is created on the first lookup and
    * emptied in onDestroyView, so views from a destroyed layout are not reused.
    */
   public HashMap _$_findViewCache;
   /**
    * Created with the fragment so the same instance is registered in onCreate and unregistered in
    * onDestroy.
    */
   public final BackPressReceiver deleteReceiver;

   public PhotoFragment() {
      this.deleteReceiver = new BackPressReceiver(this);
   }

   /**
    * Factory that stores the item under the "media" key, which the fragment reads in onCreate. A
    * null item fails the Kotlin parameter check.
    */
   public static final PhotoFragment newInstance(MediaItem media) {
      if (media == null) {
         Intrinsics.checkParameterIsNotNull(null, "media");
         throw null;
      }
      PhotoFragment fragment = new PhotoFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("media", media);
      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Static bridges that the nested click listener calls to reach the chrome toggles.
    */
   public static final void access$hideChrome(PhotoFragment fragment) {
      fragment.hideChrome();
   }

   public static final void access$showChrome(PhotoFragment fragment) {
      fragment.showChrome();
   }

   /**
    * Hides the caption and the activity's back, more, share and repost icons. The running caption
    * animation is cancelled first so a half-done fade-in cannot finish over this one. Clicks and
    * caption scrolling are turned off so the invisible views take no taps, and then each view
    * fades to alpha 0 over 200 ms.
    */
   public final void hideChrome() {
      ((AppTextView)this._$_findCachedViewById(ViewIds.caption)).animate().cancel();
      AppTextView caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
      Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
      caption.setClickable(false);
      caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
      Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
      caption.setMovementMethod((MovementMethod)null);
      // The icons live in the host activity's layout, not the fragment's, so they are found
      // through getActivity each time and skip the view cache. A null activity ends in a Kotlin
      // NPE.
      Activity activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ImageView icon = (ImageView)activity.findViewById(ViewIds.icBack);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.icBack");
      icon.setClickable(false);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.icMore);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.icMore");
      icon.setClickable(false);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.share);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.share");
      icon.setClickable(false);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.repost);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.repost");
      icon.setClickable(false);
      ((AppTextView)this._$_findCachedViewById(ViewIds.caption)).animate().alpha(0.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.icBack)).animate().alpha(0.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.icMore)).animate().alpha(0.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.share)).animate().alpha(0.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.repost)).animate().alpha(0.0F).setDuration(200L).start();
   }

   /**
    * Mirror of hideChrome: it cancels the caption fade, restores clicks and the scrolling movement
    * method, then fades all five views back to alpha 1 over 200 ms.
    */
   public final void showChrome() {
      ((AppTextView)this._$_findCachedViewById(ViewIds.caption)).animate().cancel();
      AppTextView caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
      Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
      caption.setClickable(true);
      caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
      Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
      caption.setMovementMethod((MovementMethod)(new ScrollingMovementMethod()));
      Activity activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ImageView icon = (ImageView)activity.findViewById(ViewIds.icBack);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.icBack");
      icon.setClickable(true);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.icMore);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.icMore");
      icon.setClickable(true);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.share);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.share");
      icon.setClickable(true);
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      icon = (ImageView)activity.findViewById(ViewIds.repost);
      Intrinsics.checkExpressionValueIsNotNull(icon, "activity!!.repost");
      icon.setClickable(true);
      ((AppTextView)this._$_findCachedViewById(ViewIds.caption)).animate().alpha(1.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.icBack)).animate().alpha(1.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.icMore)).animate().alpha(1.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.share)).animate().alpha(1.0F).setDuration(200L).start();
      activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((ImageView)activity.findViewById(ViewIds.repost)).animate().alpha(1.0F).setDuration(200L).start();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Returns the view for id from the cache, or looks it up through getView and stores it. Before
    * the fragment's view exists it returns null and caches nothing.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View result = cached;
      if (cached == null) {
         result = this.getView();
         if (result == null) {
            return null;
         }

         View found = result.findViewById(id);
         result = found;
         // A null lookup result is stored as well, but a null entry reads as a miss, so the next
         // call for that id searches again.
         this._$_findViewCache.put(id, found);
      }

      return result;
   }

   public final MediaItem getMedia() {
      MediaItem item = this.media;
      if (item != null) {
         return item;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("media");
         throw null;
      }
   }

   /**
    * Always false, because this screen shows a single photo.
    */
   @Override
   public boolean isSelectionMode() {
      return false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments, media stays null and onViewCreated later throws. With arguments but no
      // "media" parcelable, the Kotlin expression check throws here.
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         Parcelable parcelable = arguments.getParcelable("media");
         Intrinsics.checkExpressionValueIsNotNull(parcelable, "it.getParcelable(\"media\")");
         this.media = (MediaItem)parcelable;
      }

      try {
         // Registers deleteReceiver for local "delete" broadcasts, paired with the unregister in
         // onDestroy. Any exception, including the NPE on a null activity, is swallowed and leaves
         // the receiver unregistered.
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(this.deleteReceiver, new IntentFilter("delete"));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } catch (Exception ignored) {
         // registration failures are ignored
      }

   }

   @Override
   public void onDestroyView() {
      // Drops the cached views so that the layout from a later onCreateView is looked up fresh.
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // Inflates without attaching, because the fragment manager adds the view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_photo_view, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      ((PhotoView)this._$_findCachedViewById(ViewIds.fullView)).setOnClickListener((OnClickListener)(new PhotoFragment.CaptionToggleClickListener(0, this)));
      RequestManager requestManager = Glide.with(this);
      MediaItem item = this.media;
      if (item != null) {
         String path = item.path;
         File file = new File(path);
         // Glide loads the file at media.path with a cross-fade into the zoomable PhotoView.
         RequestBuilder<Drawable> request = requestManager.load(file);
         request.transition(DrawableTransitionOptions.withCrossFade());
         request.into((PhotoView)this._$_findCachedViewById(ViewIds.fullView));
         item = this.media;
         if (item != null) {
            Object captionText = item.caption;
            // Only the exact empty string hides the caption, setting it GONE with no click
            // listener. A null caption fails this test and goes to the text branch.
            if (Intrinsics.areEqual(captionText, "")) {
               AppTextView caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
               Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
               caption.setVisibility(View.GONE);
            } else {
               item = this.media;
               if (item != null) {
                  String text = item.caption;
                  AppTextView caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
                  Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
                  caption.setText((CharSequence)text);
                  caption = (AppTextView)this._$_findCachedViewById(ViewIds.caption);
                  Intrinsics.checkExpressionValueIsNotNull(caption, "caption");
                  // Scrolling lets a long caption move inside its view, and the caption gets its
                  // own toggle listener (type 1). Returning here skips the uninitialized-media
                  // throws below.
                  caption.setMovementMethod((MovementMethod)(new ScrollingMovementMethod()));
                  ((AppTextView)this._$_findCachedViewById(ViewIds.caption)).setOnClickListener((OnClickListener)(new PhotoFragment.CaptionToggleClickListener(1, this)));
                  return;
               }
               Intrinsics.throwUninitializedPropertyAccessException("media");
            }

         } else {
            Intrinsics.throwUninitializedPropertyAccessException("media");
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("media");
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      // Passes the same deleteReceiver instance that onCreate registered, so LocalBroadcastManager
      // can match it and remove it.
      try {
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this.deleteReceiver);
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } catch (Exception ignored) {
         // unregistration failures are ignored
      }

   }

   // Shared click handler: type 0 is the photo, type 1 is the caption
   private static final class CaptionToggleClickListener implements OnClickListener {
      /**
       * Selects which view owns the listener. Both known types run the same toggle, and any other
       * value does nothing.
       */
      private final int type;
      private final PhotoFragment fragment;

      CaptionToggleClickListener(int type, PhotoFragment fragment) {
         this.type = type;
         this.fragment = fragment;
      }

      @Override
      public void onClick(View v) {
         Intrinsics.checkParameterIsNotNull(v, "v");
         switch(this.type) {
         case 0:
         case 1:
            try {
               // An alpha of exactly 1.0 means fully shown, so the tap hides the chrome. Anything
               // else, such as 0 after hiding or 0.4 mid-fade, shows it. A caption set to GONE
               // keeps its alpha, so tapping the photo still toggles the icons when there is no
               // caption.
               if (((AppTextView)this.fragment._$_findCachedViewById(ViewIds.caption)).getAlpha() == 1.0F) {
                  PhotoFragment.access$hideChrome(this.fragment);
               } else {
                  PhotoFragment.access$showChrome(this.fragment);
               }
            } catch (Exception e) {
               // Errors during the toggle, such as a null activity, are printed and ignored.
               e.printStackTrace();
            }
            break;
         default:
            break;
         }

      }
   }
}
