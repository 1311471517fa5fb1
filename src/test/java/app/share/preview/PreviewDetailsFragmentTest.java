/*
 * Covers PreviewDetailsFragment with real media lists fetched through the app's Api against the
 * shared PreviewScreen server. Before each test, the activity is launched and the test blocks on
 * the first highlights response, so every test gets a fresh TrayContainer it may change. Tests
 * move the pager with the arrow buttons, save the page shown, and check the queued download's
 * type, url and path. Share and repost are checked through the send intent wrapped in a chooser.
 */
package app.share.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.api.Api;
import app.api.model.CarouselMedia;
import app.api.model.TrayContainer;
import app.base.AppComponentImpl;
import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.saver.share.PreviewScreen;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The details pager of stories, highlights and the TV channel, as their tabs open it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewDetailsFragmentTest {
    private MainActivity activity;
    private TrayContainer highlights;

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
        Api api = ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).getComponent()).apiService();
        // blockingFirst waits on the calling thread for the first emission; if the request fails,
        // it throws here and setup fails.
        highlights = api.getHighlights("alice").blockingFirst().data;
    }

    /** Shown as HighlightClickListener and the stories' ItemClickListener show it. */
    private PreviewDetailsFragment open(ArrayList<CarouselMedia> media, int position, MediaType type) {
        // position picks the page shown first; type is passed as the tab that opens the pager
        // would pass it.
        return PreviewScreen.show(activity, PreviewDetailsFragment.Companion.newInstance(media, position, type));
    }

    private static <T extends View> T view(PreviewDetailsFragment f, int id) {
        return f.requireView().findViewById(id);
    }

    private static MediaItem lastQueued() {
        List<MediaItem> queue = DownloadService.Companion.getDownloads();
        // The newest download is the list's last entry.
        return queue.get(queue.size() - 1);
    }

    @Test
    public void highlightPagesMoveWithTheArrowsAndSaveTheItemShown() {
        PreviewDetailsFragment f = open(highlights.tray.get(0).items, 0, MediaType.HIGHLIGHT_IMAGE);
        ViewPager pager = view(f, ViewIds.previewViewPager);
        // The first tray holds two items, an image page and then a video page, so each page uses
        // its own fragment class.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PhotoFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof PreviewVideoFragment);
        assertEquals(View.VISIBLE, view(f, ViewIds.instaIndicatorView).getVisibility());

        view(f, ViewIds.fabSave).performClick();
        assertEquals(MediaType.HIGHLIGHT_IMAGE.code, lastQueued().type);
        assertEquals(PreviewScreen.mediaUrl("blue.png"), lastQueued().url);
        view(f, ViewIds.right).performClick();
        assertEquals(1, pager.getCurrentItem());
        view(f, ViewIds.fabSave).performClick();
        // Opened with the highlight image type, the video page is still queued as a highlight
        // video, so the saved type follows the media shown.
        assertEquals(MediaType.HIGHLIGHT_VIDEO.code, lastQueued().type);
        assertTrue(lastQueued().path.endsWith(".mp4"));
        view(f, ViewIds.left).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Two saves give two download rows; moving back with the left arrow adds none.
        assertEquals(2, PreviewScreen.rows().size());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tvAndStoryItemsAreSavedUnderTheirTypes() {
        PreviewDetailsFragment tv = open(highlights.tvChannel.items, 1, MediaType.TV);
        view(tv, ViewIds.fabSave).performClick();
        String folder = ((App) RuntimeEnvironment.getApplication()).getSettings().getSavingPath();
        // The TV path is the saving path, the item's id and ".mp4", here for item 1 because the
        // pager was opened at position 1.
        assertEquals(folder + highlights.tvChannel.items.get(1).id + ".mp4", lastQueued().path);
        assertEquals(MediaType.TV.code, lastQueued().type);

        activity.onBackPressed();
        Api api = ((AppComponentImpl) ((App) RuntimeEnvironment.getApplication()).getComponent()).apiService();
        PreviewDetailsFragment story = open(api.getStories("alice").blockingFirst().reel.reel.items, 1, MediaType.STORY_IMAGE);
        view(story, ViewIds.fabSave).performClick();
        // Opened with the story image type at position 1, the save is queued as a story video,
        // following the item shown.
        assertEquals(MediaType.STORY_VIDEO.code, lastQueued().type);
    }

    @Test
    public void shareAndRepostSendTheItemShown() {
        PreviewDetailsFragment f = open(highlights.tray.get(0).items, 0, MediaType.HIGHLIGHT_IMAGE);
        view(f, ViewIds.share).performClick();
        // Share leaves the package unset so any app may take the chooser; repost names one target
        // package.
        assertEquals(null, awaitSend().getPackage());
        view(f, ViewIds.repost).performClick();
        assertEquals("com.dalnera.android", awaitSend().getPackage());
    }

    @Test
    public void shareOfAPictureThatCannotBeLoadedClosesItsProgressDialog() {
        ArrayList<CarouselMedia> media = highlights.tray.get(0).items;
        // Changes the shared fixture list in place so the first picture cannot be loaded; @Before
        // refetches the list, so the change stays inside this test.
        media.get(0).imageVersions.candidates.get(0).url = PreviewScreen.mediaUrl("gone.png");
        PreviewDetailsFragment f = open(media, 0, MediaType.HIGHLIGHT_IMAGE);
        view(f, ViewIds.share).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must close after the load fails, not stay on screen.
        PreviewScreen.await(() -> !progress.isShowing());
    }

    private Intent awaitSend() {
        PreviewScreen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }
}
