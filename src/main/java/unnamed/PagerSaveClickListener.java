/*
 * Saves media from a post's carousel after a menu choice: mode 0 saves only the page the pager
 * shows and mode 1 saves every page, and both first dismiss the menu popup. For each item it picks
 * a download URL, the first image candidate when mediaType is 1 and otherwise the first video
 * version, takes the post caption text (empty when the post has no caption) and hands them with
 * the post code and page index to the fragment's savePostItem. The host must be a FabClickListener
 * and the dialog a MenuPopup.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.api.model.CarouselMedia;
import app.api.model.Caption;
import app.ui.pager.MenuPopup;
import app.saver.share.AbstractSaveFragment;
import app.saver.share.FabClickListener;
import app.saver.share.PostPreviewFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PagerSaveClickListener implements View.OnClickListener {
  public final int mode;
  public final Object host;
  public final Object dialog;

  @Override public final void onClick(View view) {
    int i = mode;
    // Starts empty so that, in mode 0, a post without a caption is saved with an empty text rather
    // than null.
    String text = "";
    int i2;
    String url;
    if (i != 0) {
      if (i == 1) {
        // Save every media item of the pager
        ((MenuPopup) dialog).dismiss();
        ViewPager pager = (ViewPager) ((FabClickListener) host).fragment.findCachedViewById(ViewIds.postsViewPager);
        if (pager == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(adapter, "this.postsViewPager!!.adapter!!");
        // The adapter's page count bounds the loop while items come from mediaModels, so the list
        // must hold at least that many entries; with three pages, savePostItem runs for indices 0,
        // 1 and 2.
        i2 = adapter.getCount();
        for (int i3 = 0; i3 < i2; i3++) {
          Object obj2 = ((FabClickListener) host).adapter.mediaModels.get(i3);
          Intrinsics.checkExpressionValueIsNotNull(obj2, "pager.mediaModels[i]");
          CarouselMedia carouselMedia = (CarouselMedia) obj2;
          // Any mediaType other than 1 is treated as video, and the chosen version list must not
          // be empty, since index 0 is read.
          if (carouselMedia.mediaType == 1) {
            url = carouselMedia.imageVersions.candidates.get(0).url;
          } else {
            url = carouselMedia.videoVersions.get(0).url;
          }
          Caption caption = ((FabClickListener) host).post.caption;
          if (caption != null) {
            text = caption.text;
          } else {
            text = "";
          }
          FabClickListener fabClickListener5 = (FabClickListener) host;
          AbstractSaveFragment abstractSaveFragment6 = fabClickListener5.fragment;
          String id = ((FabClickListener) host).post.code;
          obj2 = fabClickListener5.adapter.mediaModels.get(i3);
          Intrinsics.checkExpressionValueIsNotNull(obj2, "pager.mediaModels[i]");
          CarouselMedia carouselMedia3 = (CarouselMedia) obj2;
          // A caption that exists but has null text stops the loop here with a
          // NullPointerException, after the earlier pages have already been saved.
          if (text == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          abstractSaveFragment6.savePostItem(id, i3, carouselMedia3, text, url);
        }
      } else {
        throw null;
      }
    } else {
      // Save only the media item currently shown
      ((MenuPopup) dialog).dismiss();
      ArrayList<CarouselMedia> mediaModels2 = ((FabClickListener) host).adapter.mediaModels;
      ViewPager pager = (ViewPager) ((FabClickListener) host).fragment.findCachedViewById(ViewIds.postsViewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "postsViewPager");
      // The shown page number indexes mediaModels directly, so page positions and list positions
      // must line up.
      Object obj2 = mediaModels2.get(pager.getCurrentItem());
      Intrinsics.checkExpressionValueIsNotNull(obj2, "pager.mediaModels[postsViewPager.currentItem]");
      CarouselMedia key4 = (CarouselMedia) obj2;
      if (key4.mediaType == 1) {
        url = key4.imageVersions.candidates.get(0).url;
      } else {
        url = key4.videoVersions.get(0).url;
      }
      Caption caption = ((FabClickListener) host).post.caption;
      if (caption != null) {
        text = caption.text;
      }
      FabClickListener fabClickListener4 = (FabClickListener) host;
      PostPreviewFragment fragment3 = fabClickListener4.fragment;
      String id = ((FabClickListener) host).post.code;
      ViewPager pager1 = (ViewPager) fragment3.findCachedViewById(ViewIds.postsViewPager);
      if (pager1 == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // The current page is read again for both the index and the media item, so the saved index
      // matches the URL chosen above as long as the page does not change during the click.
      int currentItem = pager1.getCurrentItem();
      ViewPager pager2 = (ViewPager) fabClickListener4.fragment.findCachedViewById(ViewIds.postsViewPager);
      if (pager2 != null) {
        obj2 = fabClickListener4.adapter.mediaModels.get(pager2.getCurrentItem());
        Intrinsics.checkExpressionValueIsNotNull(obj2, "pager.mediaModels[this.p\u2026sViewPager!!.currentItem]");
        CarouselMedia carouselMedia = (CarouselMedia) obj2;
        if (text == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        fragment3.savePostItem(id, currentItem, carouselMedia, text, url);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
  }

  public PagerSaveClickListener(int mode, Object host, Object dialog) {
    this.mode = mode;
    this.host = host;
    this.dialog = dialog;
  }
}
