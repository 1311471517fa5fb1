/*
 * Handles the save button on a post preview. A post with carousel media gets a drop-down menu
 * anchored to the button, offering to save the shown item or the whole post through
 * PagerSaveClickListener. Any other post saves the page shown in the pager at once through the
 * fragment's savePostItem. Both paths read the fragment's views, so the click must come while the
 * fragment is attached.
 */
package app.saver.share;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.api.model.CarouselMedia;
import app.api.model.Caption;
import app.api.model.FeedItem;
import app.ui.download.CarouselPagerAdapter;
import app.ui.pager.MenuPopup;
import com.dalnera.saver.pro.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PagerSaveClickListener;

import java.util.ArrayList;

/**
 * Listener for FAB (save post/media) click events
 */
public final class FabClickListener implements View.OnClickListener {

    public final PostPreviewFragment fragment;
    public final FeedItem post;
    public final CarouselPagerAdapter adapter;

    public FabClickListener(PostPreviewFragment fragment, FeedItem post, CarouselPagerAdapter adapter) {
        this.fragment = fragment;
        this.post = post;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A non-empty carouselMedia list selects the menu; an empty list falls through to the
        // direct save below.
        if (this.post.carouselMedia.size() > 0) {
            FragmentActivity it2 = this.fragment.getActivity();
            if (it2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(it2, "activity!!");
                MenuPopup menu = new MenuPopup(it2);
                ImageView imageView = (ImageView) this.fragment.viewById(ViewIds.fabSave);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "this.fabSave");
                menu.anchorView = imageView;
                String string = this.fragment.getString(R.string.download_this_media);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.download_this_media)");
                // The first argument tells the shared listener which entry was tapped, 0 here and
                // 1 for the whole-post entry, and the menu itself is passed along.
                menu.addMenuItem(string).setOnClickListener(new PagerSaveClickListener(0, this, menu));
                String string2 = this.fragment.getString(R.string.download_post);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.download_post)");
                menu.addMenuItem(string2).setOnClickListener(new PagerSaveClickListener(1, this, menu));
                View anchorView = menu.anchorView;
                // anchorView was assigned just above, so this only guards the property's
                // uninitialised state.
                if (anchorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("anchorView");
                    throw (RuntimeException) null;
                }
                menu.showAsDropDown(anchorView);
                return;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        // The pager position indexes the adapter's media list, so the list needs an entry for the
        // shown page or get throws IndexOutOfBoundsException.
        ArrayList<CarouselMedia> arrayList = this.adapter.mediaModels;
        ViewPager viewPager = (ViewPager) this.fragment.viewById(ViewIds.postsViewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "postsViewPager");
        Object obj = arrayList.get(viewPager.getCurrentItem());
        Intrinsics.checkExpressionValueIsNotNull(obj, "pager.mediaModels[postsViewPager.currentItem]");
        CarouselMedia media = (CarouselMedia) obj;
        // mediaType 1 takes the first image candidate's URL, and any other value takes the first
        // video version's URL; for example mediaType 2 reads videoVersions.get(0).url. The chosen
        // list must not be empty.
        String url = (media.mediaType == 1 ? media.imageVersions.candidates : media.videoVersions).get(0).url;
        Caption caption = this.post.caption;
        // A post without a caption is saved with empty text instead of failing.
        String text = caption != null ? caption.text : "";
        PostPreviewFragment postPreviewFragment = this.fragment;
        String str = this.post.code;
        ViewPager viewPager2 = (ViewPager) postPreviewFragment.viewById(ViewIds.postsViewPager);
        if (viewPager2 == null) {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        // The pager position is read again for the index and for the media passed on; on the main
        // thread every read gives the same page.
        int currentItem = viewPager2.getCurrentItem();
        ArrayList<CarouselMedia> arrayList2 = this.adapter.mediaModels;
        ViewPager viewPager3 = (ViewPager) this.fragment.viewById(ViewIds.postsViewPager);
        if (viewPager3 != null) {
            Object obj2 = arrayList2.get(viewPager3.getCurrentItem());
            Intrinsics.checkExpressionValueIsNotNull(obj2, "pager.mediaModels[this.p…sViewPager!!.currentItem]");
            if (text != null) {
                // savePostItem receives the post code, the page index, the media, the caption text
                // and the URL chosen above.
                postPreviewFragment.savePostItem(str, currentItem, (CarouselMedia) obj2, text, url);
                return;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
        Intrinsics.throwNpe();
        throw (RuntimeException) null;
    }
}
