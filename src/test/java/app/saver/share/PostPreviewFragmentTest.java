/*
 * Tests the post preview screen under Robolectric against the local server started once per class.
 * Each test gets a fresh MainActivity from PreviewScreen.launch, which clears the download queue
 * and the database singleton, then opens a PostPreviewFragment by short code as the paste flow
 * does. The open helper waits until the fetched post shows either its content or its private view.
 * Assertions read the pager's pages and arrows, the caption and clipboard, the state that the
 * shadow video player reports, the save popup, the download rows and DownloadService's queue, and
 * the chooser intents started on the activity.
 */
package app.saver.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.Api;
import app.api.model.FeedItem;
import app.base.AppComponentImpl;
import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.share.preview.PhotoFragment;
import app.share.preview.PreviewVideoFragment;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The post preview opened by short code as the paste flow opens it, its save, share and repost. */
@RunWith(RobolectricTestRunner.class)
public class PostPreviewFragmentTest {
    /**
     * A new activity per test, so the fragments, queue and database rows of earlier tests do not
     * carry over.
     */
    private MainActivity activity;

    @BeforeClass
    public static void start() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stop() {
        PreviewScreen.stopServer();
    }

    @Before
    public void launch() {
        activity = PreviewScreen.launch();
    }

    /**
     * Opening returns before the post arrives. The scroll view or the private view becomes visible
     * only once the server answers, and waiting on either lets the private-post test share this
     * helper.
     */
    private PostPreviewFragment open(String code) {
        PostPreviewFragment f = PreviewScreen.show(activity, PostPreviewFragment.Companion.newInstanceById(code));
        PreviewScreen.await(() -> view(f, ViewIds.scroll_view).getVisibility() == View.VISIBLE
                || view(f, ViewIds.private_account).getVisibility() == View.VISIBLE);
        return f;
    }

    private static <T extends View> T view(PostPreviewFragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /**
     * The library's VideoView holds a platform VideoView as its first child; shadowing that child
     * exposes the URI and play state set on it.
     */
    private static ShadowVideoView player(PreviewVideoFragment page) {
        VideoView video = page.requireView().findViewById(ViewIds.videoView);
        return shadowOf((android.widget.VideoView) video.getChildAt(0));
    }

    /**
     * Builds the expected paths by joining the saving folder and each name with plain
     * concatenation: folder + "AlicePic1-0.jpg".
     */
    private static List<String> queued(String... names) {
        String folder = ((App) RuntimeEnvironment.getApplication()).getSettings().getSavingPath();
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(folder + name);
        }
        return paths;
    }

    /**
     * Inserts each row at index 0, which reverses the order that getAll returns; the expected
     * lists in the tests are written in this reversed order.
     */
    private static List<String> rowPaths() {
        List<String> paths = new ArrayList<>();
        for (MediaItem item : PreviewScreen.rows()) {
            paths.add(0, item.path);
        }
        return paths;
    }

    private void assertDownloadServiceStarted() {
        // Takes the next started service off the shadow's queue, so each call checks exactly one
        // start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void carouselShowsItsPagesCaptionAndArrows() {
        // AliceCar3 has three items: a photo at page 0, a video at page 1 and a third page.
        PostPreviewFragment f = open("AliceCar3");
        assertSame(f, activity.getCurrentFragment());
        ViewPager pager = view(f, ViewIds.postsViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem returns the fragment the adapter holds for that position, which lets the
        // test check page types without swiping.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PhotoFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof PreviewVideoFragment);
        assertEquals(View.VISIBLE, view(f, ViewIds.indicatorView).getVisibility());
        assertEquals("Three in one #catnap", ((TextView) view(f, ViewIds.caption)).getText().toString());

        // Clicking the caption copies its full text to the clipboard as the primary clip.
        view(f, ViewIds.caption).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Three in one #catnap", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With auto-play on, the video page plays when it is swiped to.
        ((App) RuntimeEnvironment.getApplication()).getSettings().prefs.edit().putBoolean("autoPlayVideo", true).commit();
        // The preference is set before the swipe so page 1 reads it when it becomes current; the
        // right arrow moves from page 0 to 1.
        view(f, ViewIds.right).performClick();
        PreviewVideoFragment video = (PreviewVideoFragment) pager.getAdapter().instantiateItem(pager, 1);
        // mediaUrl swaps "/api/" for "/media/" in the server's base URL and appends "clip.mp4",
        // the URI the player must have been given.
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), player(video).getVideoURIString());
        // From page 1, two right clicks end on page 2, the last page, and one left click returns
        // to 1.
        view(f, ViewIds.right).performClick();
        view(f, ViewIds.right).performClick();
        assertEquals(2, pager.getCurrentItem());
        view(f, ViewIds.left).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Back is awaited because returning to Home completes only after the looper has been
        // idled.
        view(f, ViewIds.icBack).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void singlePhotoAndSingleVideoShowOnePageWithoutIndicator() {
        // A single photo gives one page, and the indicator is hidden.
        PostPreviewFragment photo = open("AlicePic1");
        ViewPager pager = view(photo, ViewIds.postsViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PhotoFragment);
        assertEquals(View.GONE, view(photo, ViewIds.indicatorView).getVisibility());

        // Opens a second post over the first on the same activity.
        PostPreviewFragment post = open("AliceVid2");
        pager = view(post, ViewIds.postsViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        PreviewVideoFragment video = (PreviewVideoFragment) pager.getAdapter().instantiateItem(pager, 0);
        // instantiateItem returns before the page has a view, so the test waits before looking up
        // its play button.
        PreviewScreen.await(() -> video.getView() != null);
        video.requireView().findViewById(ViewIds.playPause).performClick();
        ShadowVideoView player = player(video);
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), player.getVideoURIString());
        // The platform's part: the player reports the clip prepared; playing hides the post's controls.
        player.getOnPreparedListener().onPrepared(null);
        // While the video plays, the post's save button is not clickable; pausing makes it
        // clickable again.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertFalse(view(post, ViewIds.fabSave).isClickable());
        video.requireView().findViewById(ViewIds.playPause).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertTrue(view(post, ViewIds.fabSave).isClickable());
    }

    @Test
    public void carouselVideoSwipedPastBeforeAnyPlayStillPlays() {
        // Right, right, left lands back on the video page after swiping past it, which must not
        // stop a later play from setting the clip.
        PostPreviewFragment f = open("AliceCar3");
        ViewPager pager = view(f, ViewIds.postsViewPager);
        view(f, ViewIds.right).performClick();
        view(f, ViewIds.right).performClick();
        view(f, ViewIds.left).performClick();
        PreviewVideoFragment video = (PreviewVideoFragment) pager.getAdapter().instantiateItem(pager, 1);
        video.requireView().findViewById(ViewIds.playPause).performClick();
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), player(video).getVideoURIString());
    }

    @Test
    public void singleVideoPostPlaysFromArgumentsThatWentThroughAParcel() {
        // Fetches the post straight from the Api, blocking for the first emission, and takes its
        // first item as the fragment's argument.
        Api api = ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).getComponent()).apiService();
        Bundle args = new Bundle();
        args.putParcelable("post", api.getMediaByKey("AliceVid2").blockingFirst().data.items.get(0));
        // As the system keeps the arguments of a screen it brings back after the app's process ended.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(args);
        // The read must start from position 0, or readBundle would read past the written data.
        parcel.setDataPosition(0);
        PostPreviewFragment post = new PostPreviewFragment();
        // FeedItem's class loader lets the bundle rebuild the parcelled item.
        post.setArguments(parcel.readBundle(FeedItem.class.getClassLoader()));
        // Shown from arguments rather than a short code, so only the view is awaited before
        // reading the pager.
        ViewPager pager = view(PreviewScreen.show(activity, post), ViewIds.postsViewPager);
        PreviewVideoFragment video = (PreviewVideoFragment) pager.getAdapter().instantiateItem(pager, 0);
        PreviewScreen.await(() -> video.getView() != null);
        video.requireView().findViewById(ViewIds.playPause).performClick();
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), player(video).getVideoURIString());
    }

    @Test
    public void privatePostShowsThePrivateView() {
        // CarolPic1 answers as private: only the private view shows, and the progress and content
        // are hidden.
        PostPreviewFragment f = open("CarolPic1");
        assertEquals(View.VISIBLE, view(f, ViewIds.private_account).getVisibility());
        assertEquals(View.GONE, view(f, ViewIds.postProgress).getVisibility());
        assertEquals(View.GONE, view(f, ViewIds.scroll_view).getVisibility());
    }

    @Test
    public void carouselSavesTheMediaShownOrTheWholePost() {
        PostPreviewFragment f = open("AliceCar3");
        // Moving to page 1 first makes the video the media shown; a carousel's save opens a
        // two-entry popup instead of saving.
        view(f, ViewIds.right).performClick();
        view(f, ViewIds.fabSave).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getChildCount());
        // The first entry saves only the media shown: one row "AliceCar3-1.mp4" whose queued type
        // is POST_VIDEO.
        menu.getChildAt(0).performClick();
        assertEquals(queued("AliceCar3-1.mp4"), rowPaths());
        assertEquals(MediaType.POST_VIDEO.code, DownloadService.Companion.getDownloads().get(0).type);
        assertDownloadServiceStarted();

        view(f, ViewIds.fabSave).performClick();
        menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second entry saves the whole post. The earlier video is still queued and listed
        // first, then items 0, 1 and 2, so "AliceCar3-1.mp4" appears twice and the queue holds 4.
        menu.getChildAt(1).performClick();
        assertEquals(queued("AliceCar3-1.mp4", "AliceCar3-0.jpg", "AliceCar3-1.mp4", "AliceCar3-2.jpg"), rowPaths());
        assertEquals(4, DownloadService.Companion.getDownloads().size());
        assertDownloadServiceStarted();
    }

    @Test
    public void singlePostIsSavedAtOnce() {
        PostPreviewFragment f = open("AlicePic1");
        // A single-item post saves on the first click, with no popup.
        view(f, ViewIds.fabSave).performClick();
        assertEquals(queued("AlicePic1-0.jpg"), rowPaths());
        MediaItem queued = DownloadService.Companion.getDownloads().get(0);
        assertEquals(MediaType.POST_IMAGE.code, queued.type);
        // The queued item carries the post's caption.
        assertEquals("A red square #cats", queued.caption);
        assertDownloadServiceStarted();
    }

    @Test
    public void shareSendsTheCachedMediaThroughAChooser() {
        PostPreviewFragment f = open("AlicePic1");
        view(f, ViewIds.share).performClick();
        Intent send = awaitChooser();
        // Share leaves the package unset, so the chooser may offer any app.
        assertEquals(null, send.getPackage());
    }

    @Test
    public void repostSendsTheCachedMediaToTheSocialApp() {
        PostPreviewFragment f = open("AlicePic1");
        view(f, ViewIds.repost).performClick();
        Intent send = awaitChooser();
        // Repost sets the social app's package on the SEND intent.
        assertEquals("com.dalnera.android", send.getPackage());
    }

    /** The SEND intent inside the chooser started on the activity, its image copied into the cache. */
    private Intent awaitChooser() {
        // Waits because the chooser starts only after the media is copied to the cache and the
        // looper has been idled.
        PreviewScreen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's file provider authority, and its last segment names the
        // cached copy, which must be non-empty.
        assertEquals("com.dalnera.saver.pro.GenericFileProvider", uri.getAuthority());
        File cached = new File(activity.getCacheDir(), uri.getLastPathSegment());
        assertTrue(cached.length() > 0);
        return send;
    }
}
