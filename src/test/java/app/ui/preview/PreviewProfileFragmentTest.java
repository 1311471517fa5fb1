/*
 * Covers PreviewProfileFragment as a username opens it. open() launches the activity, shows the
 * fragment through PreviewScreen and waits for the header spinner to go; tab contents load on
 * their own, so tests then wait for each page. Helpers read the five pages straight from the
 * ProfileTabsAdapter, gather trimmed texts from a view tree, and wait until a recycler holds a
 * given number of items and attached rows. Saves are checked through DownloadService's static list
 * and PreviewScreen's rows, shares through EXTRA_STREAM. Some tests bring the server down or
 * replace the io scheduler to reach the failure and lifecycle paths.
 */
package app.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import app.api.model.FeedItem;
import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.saver.share.PostPreviewFragment;
import app.saver.share.PreviewScreen;
import app.saver.share.PreviewTvFragment;
import app.share.preview.PreviewDetailsFragment;
import app.ui.download.ProfileTabsAdapter;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.ui.activity.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile preview as a profile link or an @mention opens it, its tabs and its picture. */
@RunWith(RobolectricTestRunner.class)
public class PreviewProfileFragmentTest {
    private MainActivity activity;
    /**
     * Set by open(), or directly by tests that need steps between launching and showing.
     */
    private PreviewProfileFragment profile;

    @BeforeClass
    public static void start() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stop() {
        PreviewScreen.stopServer();
    }

    private void open(String username) {
        activity = PreviewScreen.launch();
        profile = PreviewScreen.show(activity, PreviewProfileFragment.Companion.newInstance(username));
        // Only the header spinner is awaited here, so the pages' contents may still be loading
        // when open() returns.
        PreviewScreen.await(() -> view(ViewIds.profileProgress).getVisibility() == View.GONE);
    }

    private <T extends View> T view(int id) {
        return profile.requireView().findViewById(id);
    }

    private <T extends Fragment> T tab(int index) {
        ViewPager pager = view(ViewIds.profileViewPager);
        @SuppressWarnings("unchecked")
        T page = (T) ((ProfileTabsAdapter) pager.getAdapter()).pages.get(index);
        return page;
    }

    private static <T extends View> T find(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Walks depth first, children in index order, so the texts come out in layout order; views
        // that are neither TextView nor ViewGroup are skipped.
        if (view instanceof TextView) {
            texts.add(text(view).trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The recycler's rows laid out, waiting for the server's answer. */
    private static RecyclerView rows(Fragment f, int id, int count) {
        RecyclerView list = find(f, id);
        // Checking the attached child count as well as the adapter count makes sure the rows are
        // laid out and can take clicks before the test uses them.
        PreviewScreen.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        return list;
    }

    private static MediaItem lastQueued() {
        List<MediaItem> queue = DownloadService.Companion.getDownloads();
        return queue.get(queue.size() - 1);
    }

    private static String folder() {
        return ((App) RuntimeEnvironment.getApplication()).getSettings().getSavingPath();
    }

    @Test
    public void headerLoadsWithFiveTabsAndTheTabStrip() {
        open("alice");
        assertSame(profile, activity.getCurrentFragment());
        assertEquals("alice", text(view(ViewIds.title)));
        assertEquals(View.VISIBLE, view(ViewIds.app_bar).getVisibility());
        assertEquals(View.GONE, view(ViewIds.private_account).getVisibility());
        // The picture's drawable is set only when its image load finishes, which can be after the
        // spinner is gone.
        PreviewScreen.await(() -> ((android.widget.ImageView) view(ViewIds.profile)).getDrawable() != null);

        assertTrue(tab(0) instanceof ProfileAboutFragment);
        assertTrue(tab(1) instanceof PostsPreviewFragment);
        assertTrue(tab(2) instanceof PreviewStoriesFragment);
        assertTrue(tab(3) instanceof HighlightPreviewFragment);
        assertTrue(tab(4) instanceof IgtvPreviewFragment);
        List<String> titles = new ArrayList<>();
        collectTexts(view(ViewIds.magicIndicator), titles);
        // The strip's titles appear in the same order as the adapter's pages.
        assertEquals(List.of("Bio", "Posts", "Stories", "Highlights", "IGTV"), titles);
    }

    @Test
    public void tabTapCollapsesTheBarAndTheBarListenerShowsTheControls() {
        open("alice");
        // 0xFFFFFFFF is opaque white as an ARGB int; the title starts white while the header is
        // expanded.
        assertEquals(0xFFFFFFFF, ((TextView) view(ViewIds.title)).getCurrentTextColor());
        ViewGroup strip = view(ViewIds.magicIndicator);
        // navigator > scroll view > content > (indicator, titles)
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        // The third title selects page 2; the bar then collapses, the share button becomes
        // clickable and the title takes the theme's text color.
        row.getChildAt(2).performClick();
        ViewPager pager = view(ViewIds.profileViewPager);
        assertEquals(2, pager.getCurrentItem());
        PreviewScreen.await(() -> view(ViewIds.share).isClickable());
        assertEquals(profile.getTheme().getTextColor(), ((TextView) view(ViewIds.title)).getCurrentTextColor());
    }

    @Test
    public void privateProfileShowsTheBannerAndItsTabsLoadNothing() {
        open("carol");
        assertEquals(View.VISIBLE, view(ViewIds.private_account).getVisibility());
        PostsPreviewFragment posts = tab(1);
        PreviewStoriesFragment stories = tab(2);
        HighlightPreviewFragment highlights = tab(3);
        // find() needs a view, and the highlights page may get its view later than the posts and
        // stories pages.
        PreviewScreen.await(() -> highlights.getView() != null);
        assertEquals(View.GONE, find(posts, ViewIds.progressPost).getVisibility());
        // A private profile leaves the posts list with one item while its spinner is gone.
        assertEquals(1, posts.getItems().size());
        assertEquals(View.GONE, find(stories, ViewIds.progressStory).getVisibility());
        // For a private profile, the stories and highlights lists never get an adapter, and their
        // spinners still end up hidden.
        assertEquals(null, ((RecyclerView) find(stories, ViewIds.rvStories)).getAdapter());
        assertEquals(View.GONE, find(highlights, ViewIds.progressHighlight).getVisibility());
        assertEquals(null, ((RecyclerView) find(highlights, ViewIds.rvHighlight)).getAdapter());
    }

    @Test
    public void bioTabShowsNameBioAndLinkCopiesTheBioAndOpensTheLink() {
        open("alice");
        ProfileAboutFragment bio = tab(0);
        assertEquals("Alice Example", text(find(bio, ViewIds.fullName)));
        assertEquals("Photos of #cats and trips with @bob", text(find(bio, ViewIds.bio)));
        find(bio, ViewIds.bio).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Photos of #cats and trips with @bob", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        find(bio, ViewIds.url).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/alice"), opened.getData());
    }

    @Test
    public void postsTabPagesToTheEndAndATapOpensThePost() {
        open("erin");
        PostsPreviewFragment posts = tab(1);
        RecyclerView grid = find(posts, ViewIds.rvPosts);
        // The first page leaves 13 items in the list, the count every paging test starts from.
        PreviewScreen.await(() -> posts.getItems().size() == 13 && grid.getChildCount() > 0);
        // Twice to the end: the loading row shows while a page is asked for, then the page replaces it.
        for (int i = 0; i < 2; i++) {
            PreviewScreen.scrollToEnd(grid);
            // A Boolean at the end of the items is the loading row; the wait ends once it has been
            // replaced.
            PreviewScreen.await(() -> !(posts.getItems().get(posts.getItems().size() - 1) instanceof Boolean));
        }
        // more_available was false: a further scroll asks for nothing more.
        PreviewScreen.scrollToEnd(grid);
        List<String> codes = new ArrayList<>();
        for (Object item : posts.getItems()) {
            if (item instanceof FeedItem) codes.add(((FeedItem) item).code);
        }
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            expected.add("ErinPic" + i);
        }
        // After two more pages the posts are codes 1 to 30 in server order, while the adapter
        // reports 31 items and position 30 is bound.
        assertEquals(expected, codes);
        assertEquals(31, grid.getAdapter().getItemCount());
        assertTrue(grid.findViewHolderForAdapterPosition(30) != null);

        grid.scrollToPosition(0);
        PreviewScreen.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Adapter position 1 holds the first post, and tapping it opens PostPreviewFragment with
        // that post in the "post" argument.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PostPreviewFragment);
        PostPreviewFragment post = (PostPreviewFragment) activity.getCurrentFragment();
        assertEquals("ErinPic1", ((FeedItem) post.requireArguments().getParcelable("post")).code);
    }

    @Test
    public void postsLoadingRowIsAnnouncedWhereItIsAdded() {
        open("erin");
        PostsPreviewFragment posts = tab(1);
        RecyclerView grid = find(posts, ViewIds.rvPosts);
        PreviewScreen.await(() -> posts.getItems().size() == 13 && grid.getChildCount() > 0);
        List<Integer> inserted = new ArrayList<>();
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Records where each inserted range starts; the loading row added by the scroll is
                // announced at 13, the list's size before the insert, so it is appended at the
                // end.
                inserted.add(start);
            }
        });
        PreviewScreen.scrollToEnd(grid);
        assertEquals(13, (int) inserted.get(0));
    }

    @Test
    public void postsPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        open("erin");
        PostsPreviewFragment posts = tab(1);
        RecyclerView grid = find(posts, ViewIds.rvPosts);
        PreviewScreen.await(() -> posts.getItems().size() == 13 && grid.getChildCount() > 0);
        // While the server is down, the page request fails and the list returns to its 13 items.
        PreviewScreen.whileServerDown(() -> {
            PreviewScreen.scrollToEnd(grid);
            // The failed page's loading row goes.
            PreviewScreen.await(() -> posts.getItems().size() == 13);
        });
        grid.scrollToPosition(0);
        PreviewScreen.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        PreviewScreen.scrollToEnd(grid);
        // Scrolling away and back to the end asks for the failed page again, so at least 25 items
        // arrive.
        PreviewScreen.await(() -> posts.getItems().size() >= 25);
    }

    @Test
    public void tvTabListsTheChannelAndATapOpensTheTvPreview() {
        open("alice");
        IgtvPreviewFragment channel = tab(4);
        // The channel lists four rows; row 2 opens the second episode, which is then saved under
        // the TV type with its short code plus ".mp4" as the file name.
        RecyclerView grid = rows(channel, ViewIds.rvTv, 4);
        grid.getChildAt(2).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PreviewTvFragment);
        PreviewTvFragment tv = (PreviewTvFragment) activity.getCurrentFragment();
        PreviewScreen.await(() -> tv.getView() != null);
        assertEquals("Second episode", text(find(tv, ViewIds.titleVideo)));
        find(tv, ViewIds.fabSave).performClick();
        assertEquals(folder() + "AliceTv2.mp4", lastQueued().path);
        assertEquals(MediaType.TV.code, lastQueued().type);
    }

    @Test
    public void storiesTabOpensTheDetailsPagerAndSavesAStory() {
        open("alice");
        PreviewStoriesFragment stories = tab(2);
        RecyclerView strip = rows(stories, ViewIds.rvStories, 2);
        // Clicking a row's save button queues a story image with a ".jpg" path; a long click on
        // the next row's button queues a story video.
        strip.getChildAt(0).findViewById(ViewIds.favSaveStory).performClick();
        assertEquals(MediaType.STORY_IMAGE.code, lastQueued().type);
        assertTrue(lastQueued().path.endsWith(".jpg"));
        strip.getChildAt(1).findViewById(ViewIds.favSaveStory).performLongClick();
        assertEquals(MediaType.STORY_VIDEO.code, lastQueued().type);
        assertEquals(PreviewScreen.mediaUrl("clip.mp4"), lastQueued().url);
        assertEquals(2, PreviewScreen.rows().size());

        strip.getChildAt(1).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PreviewDetailsFragment);
        PreviewDetailsFragment details = (PreviewDetailsFragment) activity.getCurrentFragment();
        PreviewScreen.await(() -> details.getView() != null);
        assertEquals(1, ((ViewPager) find(details, ViewIds.previewViewPager)).getCurrentItem());
        // The pager opens at the tapped row's index, and its type stays the story image type
        // whichever item is shown.
        assertEquals(MediaType.STORY_IMAGE.code, details.getType());
    }

    @Test
    public void storiesAskedForBeforeTheAppIsLeftLoadWhenItComesBack() {
        TestScheduler io = new TestScheduler();
        // With this handler, io work runs only when triggerActions is called, so the test decides
        // when requests are answered relative to the lifecycle calls.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            activity = PreviewScreen.launch();
            profile = PreviewScreen.show(activity, PreviewProfileFragment.Companion.newInstance("alice"));
            io.triggerActions();
            PreviewScreen.await(() -> view(ViewIds.profileProgress).getVisibility() == View.GONE);
            PreviewStoriesFragment stories = tab(2);
            PreviewScreen.await(() -> stories.getView() != null);
            Instrumentation app = InstrumentationRegistry.getInstrumentation();
            app.callActivityOnPause(activity);
            app.callActivityOnStop(activity);
            app.callActivityOnRestart(activity);
            app.callActivityOnStart(activity);
            // Takes the activity through pause, stop, restart, start and resume before the queued
            // io work runs.
            app.callActivityOnResume(activity);
            io.triggerActions();
            rows(stories, ViewIds.rvStories, 2);
        } finally {
            // Resetting in finally restores the default io scheduler for later tests even when an
            // assertion fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void highlightsTabShowsTheTvRowThenEachHighlight() {
        open("alice");
        HighlightPreviewFragment highlights = tab(3);
        RecyclerView row = rows(highlights, ViewIds.rvHighlight, 3);
        List<String> titles = new ArrayList<>();
        collectTexts(row, titles);
        // The TV row comes first, then one row per highlight; only the first row shows the igtv
        // badge.
        assertEquals(List.of("IGTV", "Trip", "Food"), titles);
        assertEquals(View.VISIBLE, row.getChildAt(0).findViewById(ViewIds.igtv).getVisibility());

        row.getChildAt(1).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PreviewDetailsFragment);
        PreviewDetailsFragment trip = (PreviewDetailsFragment) activity.getCurrentFragment();
        assertEquals(2, trip.getMedia().size());
        // The Trip highlight opens with its two media items under the highlight image type.
        assertEquals(MediaType.HIGHLIGHT_IMAGE.code, trip.getType());

        activity.onBackPressed();
        // Back returns to the same profile fragment instance, so the row captured earlier is still
        // attached and clickable.
        PreviewScreen.await(() -> activity.getCurrentFragment() == profile);
        row.getChildAt(0).performClick();
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PreviewDetailsFragment);
        PreviewDetailsFragment tv = (PreviewDetailsFragment) activity.getCurrentFragment();
        assertEquals(3, tv.getMedia().size());
        // The TV row opens the channel's three items under the TV type.
        assertEquals(MediaType.TV.code, tv.getType());
    }

    @Test
    public void profilePictureIsSavedSharedAndReposted() {
        open("alice");
        view(ViewIds.fabSaveProfile).performClick();
        MediaItem row = PreviewScreen.rows().get(0);
        // The profile picture is saved as the saving path plus the username plus ".jpg", from the
        // picture URL.
        assertEquals(folder() + "alice.jpg", row.path);
        assertEquals(MediaType.PROFILE_IMAGE.code, row.type);
        assertEquals(PreviewScreen.mediaUrl("red.png"), lastQueued().url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());

        view(ViewIds.share).performClick();
        assertEquals(null, awaitSend().getPackage());
        view(ViewIds.repost).performClick();
        assertEquals("com.dalnera.android", awaitSend().getPackage());
    }

    @Test
    public void profileThatCannotBeLoadedHidesItsSpinnerAndSaysSo() throws Exception {
        activity = PreviewScreen.launch();
        PreviewScreen.whileServerDown(() -> {
            profile = PreviewScreen.show(activity, PreviewProfileFragment.Companion.newInstance("alice"));
            PreviewScreen.await(() -> view(ViewIds.profileProgress).getVisibility() == View.GONE);
        });
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        // The toast's view is a card, and its first child holds the message text.
        assertEquals("No internet connection", text(toast.getChildAt(0)));
    }

    @Test
    public void mentionInACaptionOpensTheProfile() {
        activity = PreviewScreen.launch();
        PostPreviewFragment post = PreviewScreen.show(activity, PostPreviewFragment.Companion.newInstanceById("AliceVid2"));
        PreviewScreen.await(() -> find(post, ViewIds.scroll_view).getVisibility() == View.VISIBLE);
        TextView caption = find(post, ViewIds.caption);
        Spanned text = (Spanned) caption.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The caption's only link is the mention; clicking it opens the profile of the mentioned
        // user.
        assertEquals(1, links.length);
        links[0].onClick(caption);
        PreviewScreen.await(() -> activity.getCurrentFragment() instanceof PreviewProfileFragment);
        assertEquals("bob", ((PreviewProfileFragment) activity.getCurrentFragment()).getUsername());
    }

    private Intent awaitSend() {
        PreviewScreen.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's last path segment names a non-empty file in the activity's cache dir,
        // so the picture was written before the send started.
        assertTrue(new File(activity.getCacheDir(), uri.getLastPathSegment()).length() > 0);
        return send;
    }
}
