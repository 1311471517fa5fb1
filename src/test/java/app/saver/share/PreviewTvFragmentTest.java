/*
 * Drives the TV preview screen through the PreviewScreen helper. A server is started once before
 * all tests of the class and stopped after them, so every test shares it. Each test launches
 * MainActivity, shows a PreviewTvFragment built from a short code, and waits for the scroll view
 * to become visible before touching anything. The tests then click the screen's controls and check
 * four things: clipboard contents, the shadowed platform video player, the queued download rows
 * and the intents the activity starts.
 */
package app.saver.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The TV preview opened by short code as the paste flow opens it, playback, save, share, repost. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTvFragmentTest {
    private MainActivity activity;
    /**
     * Reassigned in open() before each test; a test that shows another fragment overwrites it, and
     * view() then reads that fragment.
     */
    private PreviewTvFragment tv;

    @BeforeClass
    public static void start() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stop() {
        PreviewScreen.stopServer();
    }

    @Before
    public void open() {
        activity = PreviewScreen.launch();
        tv = PreviewScreen.show(activity, PreviewTvFragment.Companion.newInstanceById("AliceTv1"));
        // A visible scroll view marks the loaded state, so the tests assert on the loaded text
        // without waiting again.
        PreviewScreen.await(() -> view(ViewIds.scroll_view).getVisibility() == View.VISIBLE);
    }

    private <T extends View> T view(int id) {
        // requireView throws IllegalStateException while the fragment has no view, so call this
        // only after the fragment is shown.
        return tv.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void loadsPreviewDurationCaptionAndTitleAndPlaysThroughTheControls() {
        assertEquals("00:01", text(ViewIds.videoDuration));
        assertEquals("Episode one", text(ViewIds.caption));
        assertEquals("First episode", text(ViewIds.titleVideo));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        view(ViewIds.caption).performClick();
        assertEquals("Episode one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        view(ViewIds.titleVideo).performClick();
        assertEquals("First episode", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        VideoView video = view(ViewIds.videoView);
        PreviewScreen.await(() -> video.getPreviewImageView().getDrawable() != null);

        view(ViewIds.playPause).performClick();
        // The library VideoView holds the platform VideoView as its first child; the shadow of
        // that child exposes the URI that was set and the prepared listener.
        android.widget.VideoView player = (android.widget.VideoView) video.getChildAt(0);
        ShadowVideoView shadowPlayer = shadowOf(player);
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), shadowPlayer.getVideoURIString());
        assertEquals(View.VISIBLE, view(ViewIds.videoProgress).getVisibility());
        // The platform's part: the player reports the clip prepared.
        shadowPlayer.getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, view(ViewIds.videoProgress).getVisibility());
        // While the clip plays, the play button does not take clicks until the controls are
        // brought back.
        assertFalse(view(ViewIds.playPause).isClickable());

        // Tapping the video shows the controls again, and the play and save buttons take clicks
        // once more.
        video.performClick();
        assertTrue(view(ViewIds.playPause).isClickable());
        assertTrue(view(ViewIds.fabSave).isClickable());
        view(ViewIds.playPause).performClick();
        assertFalse(video.isPlaying());

        view(ViewIds.icBack).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void playAfterTheScreenWasCoveredBeforeAnyPlayLoadsTheVideo() {
        // Covering the screen with a post preview and coming back before any play must not stop a
        // later play from setting the video URI.
        PreviewScreen.show(activity, PostPreviewFragment.Companion.newInstanceById("AlicePic1"));
        activity.onBackPressed();
        PreviewScreen.await(() -> activity.getCurrentFragment() == tv);
        view(ViewIds.playPause).performClick();
        VideoView video = view(ViewIds.videoView);
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), shadowOf((android.widget.VideoView) video.getChildAt(0)).getVideoURIString());
    }

    @Test
    public void privateOrUnknownKeyShowsThePrivateView() {
        tv = PreviewScreen.show(activity, PreviewTvFragment.Companion.newInstanceById("CarolPic1"));
        PreviewScreen.await(() -> view(ViewIds.private_account).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(ViewIds.postProgress).getVisibility());
        assertEquals(View.GONE, view(ViewIds.scroll_view).getVisibility());
    }

    @Test
    public void saveQueuesTheVideoAsTv() {
        view(ViewIds.fabSave).performClick();
        MediaItem row = PreviewScreen.rows().get(0);
        // The expected path is the saving path (ending in a separator), then the short code, then
        // ".mp4"; the expected caption is the title, a newline, then the caption.
        assertEquals(((App) RuntimeEnvironment.getApplication()).getSettings().getSavingPath() + "AliceTv1.mp4", row.path);
        assertEquals(MediaType.TV.code, row.type);
        assertEquals("First episode\nEpisode one", row.caption);
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), DownloadService.Companion.getDownloads().get(0).url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareAndRepostSendTheVideo() {
        view(ViewIds.share).performClick();
        assertNotNull(awaitSend());
        view(ViewIds.repost).performClick();
        assertEquals("com.dalnera.android", awaitSend().getPackage());
    }

    private Intent awaitSend() {
        PreviewScreen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity wraps the send intent in EXTRA_INTENT; only the inner intent's
        // action and type are checked here.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        return send;
    }
}
