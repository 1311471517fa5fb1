/*
 * Drives MainActivity under Robolectric with real MediaDao rows and real files in the save folder.
 * Each test resets the AppDatabase singleton and saves items through save. It then opens the
 * Downloads tab from the bottom navigation and clicks views, and checks the resulting database
 * rows, files, chooser intents, dialogs and visibilities. The main looper only advances when
 * idle(millis) is called, so every click whose effect is posted or timed is followed by an idle
 * before the assertions. idle(300) gives timed updates such as fades time to finish. Helpers look
 * up views by id and text, so they depend on the layouts and strings the app ships.
 */
package app.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.downloads.model.MediaDao;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.howto.view.HowToStepItemView;
import app.ui.dialog.MediaOptionsDialog;
import app.ui.download.DownloadsPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.db.AppDatabase;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** The Downloads tab and its viewer over MediaDao rows whose files are in the save folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {
    /**
     * The FileProvider authority that every shared Uri must carry; assertStream checks it.
     */
    private static final String AUTHORITY = "com.dalnera.saver.pro.GenericFileProvider";
    /**
     * Set anew by openDatabase for each test, from the freshly built database.
     */
    private MediaDao dao;
    private String folder;
    /**
     * Set by openDownloads. deleteAfterTheActivityIsRecreatedRemovesTheSelectedRow replaces
     * activity and downloads after a recreate.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DownloadsFragment downloads;

    /**
     * Runs before each test, so save and openDownloads always see an empty database for that test.
     */
    @Before
    public void openDatabase() throws Exception {
        // The database is a process-wide singleton; each test starts from its own file.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes getInstance build a new database rather than reuse the
        // previous test's instance.
        instance.set(null, null);
        App app = (App) RuntimeEnvironment.getApplication();
        dao = AppDatabase.getInstance(app).downloadDao();
        // save joins this path directly to a code, so the path must end with a separator for files
        // to land inside the folder.
        folder = app.getSettings().getSavingPath();
        // mkdirs is needed because Files.copy fails when the target's parent directory is missing.
        new File(folder).mkdirs();
    }

    /** A saved item: its row, newer than the ones before, and its file, a copy of a stand-in media file. */
    private MediaItem save(String code, MediaType type, String media) throws Exception {
        MediaItem item = new MediaItem();
        item.shortCode = code;
        item.type = type.code;
        // The date counts the rows saved so far. The first save gets 1000 and the sixth gets 1005,
        // so newest-first lists reverse the save order.
        item.date = 1000 + dao.getAll().size();
        // Images are stored under .jpg whatever the extension of the source resource.
        item.path = folder + code + (media.endsWith(".mp4") ? ".mp4" : ".jpg");
        item.caption = "caption of " + code;
        item.url = "http://127.0.0.1/" + code;
        item.width = 64;
        item.height = 64;
        // Only videos get a non-zero duration.
        item.duration = media.endsWith(".mp4") ? 65 : 0;
        try (InputStream in = getClass().getResourceAsStream("/com/dalnera/saver/pro/stub/media/" + media)) {
            // Files.copy without options throws if the target exists, so each code can be saved
            // only once per test.
            Files.copy(in, new File(item.path).toPath());
        }
        // The id that insert returns is stored on the item and kept with it.
        item.id = dao.insert(item);
        return item;
    }

    /**
     * Saves one item of each type with dates 1000 to 1005. The newest-first All list is therefore
     * t1, pr1, h1, s1, v1, p1.
     */
    private void saveOneOfEach() throws Exception {
        save("p1", MediaType.POST_IMAGE, "red.png");
        save("v1", MediaType.POST_VIDEO, "clip.mp4");
        save("s1", MediaType.STORY_IMAGE, "green.png");
        save("h1", MediaType.HIGHLIGHT_IMAGE, "blue.png");
        save("pr1", MediaType.PROFILE_IMAGE, "yellow.png");
        save("t1", MediaType.TV, "clip.mp4");
    }

    private void openDownloads() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start, resume and visible, as a launch from the
        // home screen would.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        AHBottomNavigation bar = activity.findViewById(R.id.bottomNavigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        idle(0);
        downloads = (DownloadsFragment) activity.getCurrentFragment();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * index is a pager page: 0 is All, and the following indexes are the tabs in the order
     * tabTitles returns.
     */
    private DownloadsPageFragment tab(int index) {
        ViewPager pager = downloads.requireView().findViewById(R.id.viewPager);
        return (DownloadsPageFragment) ((DownloadsPagerAdapter) pager.getAdapter()).currentFragments.get(index);
    }

    private static List<String> codes(List<MediaItem> items) {
        List<String> codes = new ArrayList<>();
        for (MediaItem item : items) codes.add(item.shortCode);
        return codes;
    }

    /** The texts of the text views under root, trimmed, in order. */
    private static List<TextView> texts(View root) {
        List<TextView> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add((TextView) root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (TextView text : texts(downloads.requireView().findViewById(R.id.magicIndicator))) titles.add(text.getText().toString().trim());
        return titles;
    }

    /**
     * Scrolling and idling first lays the row out, because findViewHolderForAdapterPosition
     * returns null for a position that has no bound holder.
     */
    private static View cell(DownloadsPageFragment tab, int position) {
        RecyclerView list = tab.requireView().findViewById(R.id.rvItems);
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Every share goes through a chooser, so the intent that is actually sent is the chooser's
     * EXTRA_INTENT.
     */
    private Intent nextChooserTarget() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Only the authority and the file name are checked, not the full Uri path.
     */
    private static void assertStream(String path, Uri uri) {
        assertEquals(AUTHORITY, uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(path).getName()));
    }

    /** Opens the viewer's options sheet and clicks its row with this title. */
    private Dialog option(int title) {
        // Each call opens a new options sheet, so option can be called repeatedly. If no text in
        // the sheet matches, it throws AssertionError.
        activity.findViewById(R.id.icMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (TextView text : texts(sheet.getWindow().getDecorView())) {
            if (text.getText().toString().equals(activity.getString(title))) {
                // The matched text is climbed up to its enclosing HowToStepItemView row, and that
                // row is the view that gets clicked.
                View row = text;
                while (!(row instanceof HowToStepItemView)) row = (View) row.getParent();
                row.performClick();
                idle(0);
                return sheet;
            }
        }
        throw new AssertionError("no option " + activity.getString(title));
    }

    /**
     * position indexes the All tab, where 0 is t1 and 1 is pr1 after saveOneOfEach.
     */
    private DetailFragment openViewerOn(int position) {
        cell(tab(0), position).performClick();
        idle(0);
        return (DetailFragment) activity.getCurrentFragment();
    }

    /** The page of the viewer's pager that shows now. */
    private static Fragment currentPage(DetailFragment viewer) {
        // The page is taken from the adapter at the pager's current item, so it follows any
        // setCurrentItem call.
        ViewPager pager = viewer.requireView().findViewById(R.id.detailViewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /**
     * Checks every tab: its title, that clicking it selects its page, and that both the tab's
     * items and its adapter count match the list expected for its type.
     */
    @Test
    public void tabsListTheirTypesAndReloadOnRefreshAndDeleteBroadcast() throws Exception {
        saveOneOfEach();
        openDownloads();
        assertEquals(List.of("All", "Posts", "Stories", "Highlights", "Profile", "IGTV"), tabTitles());
        List<List<String>> expected = List.of(List.of("t1", "pr1", "h1", "s1", "v1", "p1"), List.of("v1", "p1"),
                List.of("s1"), List.of("h1"), List.of("pr1"), List.of("t1"));
        List<TextView> titles = texts(downloads.requireView().findViewById(R.id.magicIndicator));
        for (int i = 0; i < expected.size(); i++) {
            titles.get(i).performClick();
            idle(0);
            assertEquals(i, ((ViewPager) downloads.requireView().findViewById(R.id.viewPager)).getCurrentItem());
            assertEquals(expected.get(i), codes(tab(i).items));
            assertEquals(expected.get(i).size(), ((RecyclerView) tab(i).requireView().findViewById(R.id.rvItems)).getAdapter().getItemCount());
        }

        // Pull to refresh on the TV tab reloads it.
        save("t2", MediaType.TV, "clip.mp4");
        SwipeRefreshLayout swipe = tab(5).requireView().findViewById(R.id.swipe);
        // The refresh listener is read by reflection and called directly, which is what a
        // completed pull gesture triggers. The test then checks that the tab itself turns the
        // refreshing state off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // t2 gets date 1006, the newest, so it comes first.
        assertEquals(List.of("t2", "t1"), codes(tab(5).items));
        assertFalse(swipe.isRefreshing());

        // So does the local "delete" broadcast.
        dao.delete(dao.getTvItems().get(0));
        // LocalBroadcastManager delivers through the main looper, so the idle below is what lets
        // the tab receive the broadcast.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("delete"));
        idle(0);
        assertEquals(List.of("t1"), codes(tab(5).items));
    }

    @Test
    public void threeTabsWhenTheConfigDoesNotShowAll() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).getSettings().prefs.edit().putBoolean("showAllTabs", false).commit();
        saveOneOfEach();
        openDownloads();
        assertEquals(List.of("All", "Posts", "IGTV"), tabTitles());
        texts(downloads.requireView().findViewById(R.id.magicIndicator)).get(2).performClick();
        idle(0);
        assertEquals(List.of("t1"), codes(tab(2).items));
    }

    @Test
    public void longPressSelectsTapsToggleSelectAllAndBackClears() throws Exception {
        saveOneOfEach();
        openDownloads();
        DownloadsPageFragment all = tab(0);
        // A long press on t1 enters selection mode and shows the four action icons.
        cell(all, 0).performLongClick();
        idle(300);
        for (int icon : new int[] {R.id.icDelete, R.id.icShare, R.id.icRepost, R.id.icSelectAll}) {
            assertEquals(View.VISIBLE, visibility(icon));
        }
        // A second item hides repost, deselecting it shows repost again.
        cell(all, 1).performClick();
        idle(300);
        assertEquals(List.of("t1", "pr1"), codes(all.getSelectedItems()));
        // Repost is shown only while exactly one item is selected. It is hidden for two items here
        // and for six after select-all.
        assertEquals(View.GONE, visibility(R.id.icRepost));
        cell(all, 1).performClick();
        idle(300);
        assertEquals(List.of("t1"), codes(all.getSelectedItems()));
        assertEquals(View.VISIBLE, visibility(R.id.icRepost));

        // Select-all selects every item, and a second time none.
        activity.findViewById(R.id.icSelectAll).performClick();
        idle(300);
        assertEquals(6, all.getSelectedItems().size());
        assertEquals(View.GONE, visibility(R.id.icRepost));
        activity.findViewById(R.id.icSelectAll).performClick();
        idle(300);
        assertTrue(all.getSelectedItems().isEmpty());
        // An empty selection hides the delete icon, which means selection mode has ended.
        assertEquals(View.GONE, visibility(R.id.icDelete));

        // A swipe to the next tab clears the selection of the one left.
        cell(all, 2).performLongClick();
        ((ViewPager) downloads.requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(300);
        assertTrue(all.getSelectedItems().isEmpty());

        // Back leaves selection mode and stays on Downloads.
        cell(tab(1), 0).performLongClick();
        // Back with a selection only clears it; the current fragment stays Downloads.
        activity.onBackPressed();
        idle(300);
        assertTrue(tab(1).getSelectedItems().isEmpty());
        assertEquals(View.GONE, visibility(R.id.icDelete));
        assertTrue(activity.getCurrentFragment() == downloads);
        // A tap now opens the viewer instead of selecting.
        cell(tab(1), 0).performClick();
        idle(0);
        assertTrue(activity.getCurrentFragment() instanceof DetailFragment);
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedRowsAndFiles() throws Exception {
        saveOneOfEach();
        openDownloads();
        cell(tab(0), 0).performLongClick();
        cell(tab(0), 1).performClick();
        // The screen was left and came back (say, to share) before the delete.
        controller.pause().resume();
        activity.findViewById(R.id.icDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_delete), ((TextView) confirm.findViewById(R.id.deleteTitle)).getText().toString());
        confirm.findViewById(R.id.delete).performClick();
        idle(300);

        assertFalse(confirm.isShowing());
        // Only t1 and pr1 are gone; the other rows keep their newest-first order.
        assertEquals(List.of("h1", "s1", "v1", "p1"), codes(dao.getAll()));
        // The deleted rows' files are removed, and a kept item's file stays.
        assertFalse(new File(folder + "t1.mp4").exists());
        assertFalse(new File(folder + "pr1.jpg").exists());
        assertTrue(new File(folder + "h1.jpg").exists());
        assertEquals(List.of("h1", "s1", "v1", "p1"), codes(tab(0).items));
        assertEquals(View.GONE, visibility(R.id.icDelete));
    }

    @Test
    public void deleteAfterTheActivityIsRecreatedRemovesTheSelectedRow() throws Exception {
        saveOneOfEach();
        openDownloads();
        // A theme change in Settings, or a turn of the screen, recreates the activity.
        controller.recreate();
        activity = controller.get();
        downloads = (DownloadsFragment) activity.getCurrentFragment();
        idle(0);
        // findViewById returns the first rvItems, the All list, whose position 0 is t1. After the
        // delete, the five other rows remain.
        RecyclerView shown = downloads.requireView().findViewById(R.id.rvItems);
        shown.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        activity.findViewById(R.id.icDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        idle(300);
        assertEquals(List.of("pr1", "h1", "s1", "v1", "p1"), codes(dao.getAll()));
    }

    @Test
    public void cancelledDeleteKeepsRowsAndFiles() throws Exception {
        saveOneOfEach();
        openDownloads();
        cell(tab(0), 0).performLongClick();
        activity.findViewById(R.id.icDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the selection; neither rows nor files change.
        confirm.findViewById(R.id.cancel).performClick();
        idle(0);

        assertFalse(confirm.isShowing());
        assertEquals(6, dao.getAll().size());
        assertTrue(new File(folder + "t1.mp4").exists());
        assertEquals(List.of("t1"), codes(tab(0).getSelectedItems()));
    }

    @Test
    public void shareSendsTheSelectedFilesAndRepostSendsOneToTheSocialApp() throws Exception {
        saveOneOfEach();
        openDownloads();
        cell(tab(0), 1).performLongClick();
        activity.findViewById(R.id.icShare).performClick();
        Intent one = nextChooserTarget();
        assertEquals(Intent.ACTION_SEND, one.getAction());
        assertEquals("image/*", one.getType());
        assertStream(folder + "pr1.jpg", one.getParcelableExtra(Intent.EXTRA_STREAM));

        // Repost sends the same file but sets a fixed package on the intent.
        activity.findViewById(R.id.icRepost).performClick();
        Intent repost = nextChooserTarget();
        assertEquals("com.dalnera.android", repost.getPackage());
        assertStream(folder + "pr1.jpg", repost.getParcelableExtra(Intent.EXTRA_STREAM));

        // Adding t1 makes the share an ACTION_SEND_MULTIPLE. t1 comes first even though pr1 was
        // selected first.
        cell(tab(0), 0).performClick();
        activity.findViewById(R.id.icShare).performClick();
        Intent both = nextChooserTarget();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, both.getAction());
        ArrayList<Uri> streams = both.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertStream(folder + "t1.mp4", streams.get(0));
        assertStream(folder + "pr1.jpg", streams.get(1));
    }

    @Test
    public void viewerShowsPhotoAndVideoPagesWithTheirControls() throws Exception {
        saveOneOfEach();
        openDownloads();
        // Opening the viewer hides the bottom navigation; the back button at the end shows it
        // again.
        DetailFragment viewer = openViewerOn(1);
        assertEquals(View.GONE, visibility(R.id.bottomNavigation));

        // The photo page: a tap on the photo hides the caption and the viewer's buttons, another shows them.
        PhotoFragment photo = (PhotoFragment) currentPage(viewer);
        assertEquals("pr1", photo.getMedia().shortCode);
        TextView photoCaption = photo.requireView().findViewById(R.id.caption);
        assertEquals("caption of pr1", photoCaption.getText().toString());
        // A tap on the photo fades the caption to 0 and makes the share button unclickable. A tap
        // on the caption brings it back to 1.
        photo.requireView().findViewById(R.id.fullView).performClick();
        idle(300);
        assertEquals(0f, photoCaption.getAlpha(), 0f);
        assertFalse(activity.findViewById(R.id.share).isClickable());
        photoCaption.performClick();
        idle(300);
        assertEquals(1f, photoCaption.getAlpha(), 0f);

        // The video page (v1, position 4): play asks the player for the file, which the host then prepares.
        ViewPager pager = viewer.requireView().findViewById(R.id.detailViewPager);
        // In the All order t1, pr1, h1, s1, v1, p1, index 4 is v1.
        pager.setCurrentItem(4);
        idle(0);
        VideoFragment video = (VideoFragment) currentPage(viewer);
        VideoView player = video.requireView().findViewById(R.id.videoView);
        // The exomedia VideoView holds a platform VideoView as its first child. Its shadow lets
        // the test read the URI and fire onPrepared by hand.
        ShadowVideoView host = shadowOf((android.widget.VideoView) player.getChildAt(0));
        ImageView playPause = video.requireView().findViewById(R.id.miniPlayPause);
        playPause.performClick();
        assertTrue(host.getVideoURIString().endsWith("/v1.mp4"));
        // 65000 ms is reported as the duration, and it becomes the seek bar's max.
        host.setDuration(65000);
        host.getOnPreparedListener().onPrepared(null);
        idle(200);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        SeekBar seekBar = video.requireView().findViewById(R.id.seekBar);
        assertEquals(65000, seekBar.getMax());
        playPause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // Dragging the bar to its middle seeks there and shows the time.
        float middle = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, middle, 1, 0));
        idle(200);
        assertEquals(32500, player.getCurrentPosition(), 1000);
        assertEquals("00:32", ((TextView) video.requireView().findViewById(R.id.time)).getText().toString());

        // The caption: a tap on the video hides it, a tap on it copies it.
        TextView caption = video.requireView().findViewById(R.id.caption);
        // A tap on the caption copies its text to the clipboard; a tap on the player fades the
        // caption out.
        caption.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("caption of v1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        player.performClick();
        idle(300);
        assertEquals(0f, caption.getAlpha(), 0f);

        activity.findViewById(R.id.icBack).performClick();
        idle(0);
        assertTrue(activity.getCurrentFragment() == downloads);
        assertEquals(View.VISIBLE, visibility(R.id.bottomNavigation));
    }

    @Test
    public void aVideoPausedBeforeItPlayedLoadsItsFileWhenPlayed() throws Exception {
        saveOneOfEach();
        openDownloads();
        DetailFragment viewer = openViewerOn(1);
        ((ViewPager) viewer.requireView().findViewById(R.id.detailViewPager)).setCurrentItem(4);
        idle(0);
        VideoFragment video = (VideoFragment) currentPage(viewer);
        // The screen pauses and resumes (say, the share chooser) before the video was played.
        controller.pause().resume();
        video.requireView().findViewById(R.id.miniPlayPause).performClick();
        VideoView player = video.requireView().findViewById(R.id.videoView);
        assertTrue(shadowOf((android.widget.VideoView) player.getChildAt(0)).getVideoURIString().endsWith("/v1.mp4"));
    }

    @Test
    public void viewerSharesRepostsAndOpensTheOptions() throws Exception {
        saveOneOfEach();
        openDownloads();
        openViewerOn(0);
        activity.findViewById(R.id.share).performClick();
        Intent share = nextChooserTarget();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertStream(folder + "t1.mp4", share.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.repost).performClick();
        assertEquals("com.dalnera.android", nextChooserTarget().getPackage());

        activity.findViewById(R.id.icMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The more icon opens a MediaOptionsDialog for the item on the current page.
        assertTrue(sheet instanceof MediaOptionsDialog && sheet.isShowing());
        assertEquals("t1", ((MediaOptionsDialog) sheet).media.shortCode);
    }

    @Test
    public void optionsSheetSetsAsSharesHidesShowsAndDeletes() throws Exception {
        saveOneOfEach();
        openDownloads();
        // getProfileImages holds only pr1, which is position 1 of the All tab.
        MediaItem item = dao.getProfileImages().get(0);
        openViewerOn(1);

        // Set-as sends ACTION_ATTACH_DATA with the file as its data, not as a stream, and it
        // closes the sheet.
        Dialog sheet = option(R.string.set_as);
        Intent setAs = nextChooserTarget();
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertStream(item.path, setAs.getData());
        assertFalse(sheet.isShowing());
        option(R.string.repost);
        assertEquals("com.dalnera.android", nextChooserTarget().getPackage());
        option(R.string.share);
        assertStream(item.path, nextChooserTarget().getParcelableExtra(Intent.EXTRA_STREAM));

        // Hide takes the extension off the file and the row; show puts it back.
        option(R.string.hide).dismiss();
        assertFalse(new File(item.path).exists());
        assertTrue(new File(folder + "pr1").exists());
        assertEquals(folder + "pr1", dao.getProfileImages().get(0).path);
        option(R.string.show).dismiss();
        assertTrue(new File(item.path).exists());
        assertEquals(item.path, dao.getProfileImages().get(0).path);

        // After the chooser was shown (the screen paused and resumed), delete asks, then the row
        // and the file go and the viewer closes.
        controller.pause().resume();
        // The delete asks for confirmation first. After the confirm, the row and the file are
        // gone, the viewer returns to Downloads, and All lists five items.
        option(R.string.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        idle(0);
        assertTrue(dao.getProfileImages().isEmpty());
        assertFalse(new File(item.path).exists());
        assertTrue(activity.getCurrentFragment() == downloads);
        assertEquals(5, tab(0).items.size());
    }

    @Test
    public void hideOfAFileThatIsGoneKeepsItsRow() throws Exception {
        saveOneOfEach();
        openDownloads();
        MediaItem item = dao.getProfileImages().get(0);
        openViewerOn(1);
        // The file is removed before hide, so there is nothing to rename. The row keeps its path
        // and the sheet closes.
        new File(item.path).delete();
        Dialog sheet = option(R.string.hide);
        assertEquals(item.path, dao.getProfileImages().get(0).path);
        assertFalse(sheet.isShowing());
    }
}
