/*
 * Robolectric tests drive MainActivity through the Search tab: a keyword searches the selected
 * pager page, pull to refresh asks again, and the clear button empties the box. They also cover
 * the hashtag page's stories and post grid, paging of a hashtag feed, and the links in a post
 * caption. The class-level hooks start one PreviewScreen server that every test shares. Each test
 * stores the activity it launched in the activity field, and helpers build on each other:
 * openSearchTab, then page, names and cell, then openHashtag. Asynchronous work is awaited with
 * await on a condition, or run with ShadowLooper.idleMainLooper.
 */
package app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.saver.share.PreviewScreen.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.api.model.FeedItem;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.saver.share.PostPreviewFragment;
import app.saver.share.PreviewScreen;
import app.share.preview.PreviewDetailsFragment;
import app.ui.download.SearchPagerAdapter;
import app.ui.preview.PreviewProfileFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.service.DownloadService;
import com.dalnera.saver.pro.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Search tab, the hashtag page and the caption links, against the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Runs once before the first test, so every test in the class talks to the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PreviewScreen.startServer();
    }

    /**
     * Runs once after the last test has finished.
     */
    @AfterClass
    public static void stopServer() {
        PreviewScreen.stopServer();
    }

    /**
     * Set by openSearchTab and by the paging test; later steps read the fragment on screen through
     * it, so it always refers to the latest launch.
     */
    private MainActivity activity;

    /**
     * Launches the app through its launcher intent, as a real start would, then clicks the item at
     * index 1 of the bottom bar's first child, which is the second tab.
     */
    private SearchFragment openSearchTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        AHBottomNavigation bar = activity.findViewById(R.id.bottomNavigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        // Runs the work the click posted, so the fragment swap is done before getCurrentFragment
        // is read; the cast fails if the shown fragment is not a SearchFragment.
        ShadowLooper.idleMainLooper();
        return (SearchFragment) activity.getCurrentFragment();
    }

    /**
     * Index 0 is the Top page and index 1 the Tags page, as the tests use them.
     */
    private static SearchPageFragment page(SearchFragment search, int index) {
        ViewPager pager = search.requireView().findViewById(R.id.searchViewPager);
        return (SearchPageFragment) ((SearchPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static List<String> names(SearchPageFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.requireView().findViewById(R.id.rvSearch);
        // Starts at child 1 because child 0 is the ad row, and it reads only the rows that are
        // laid out. With the results cats and catnap, the list has three children, and this
        // returns the names of children 1 and 2.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text.
     * contentEquals also matches styled text, and null means no match, which callers do not guard
     * against.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types the keyword, taps the first result and waits for the hashtag page's first posts. */
    private SearchPostFragment openHashtag(String keyword) throws Exception {
        SearchFragment search = openSearchTab();
        ((EditText) search.requireView().findViewById(R.id.search_box)).setText(keyword);
        // Results are read from page 0, the Top page, whatever page is selected; position 1 is the
        // first result after the ad row.
        RecyclerView results = page(search, 0).requireView().findViewById(R.id.rvSearch);
        cell(results, 1).performClick();
        ShadowLooper.idleMainLooper();
        SearchPostFragment hashtag = (SearchPostFragment) activity.getCurrentFragment();
        RecyclerView grid = hashtag.requireView().findViewById(R.id.rvPosts);
        // The items start with the ad, so a size above 1 means at least one post has arrived.
        await(() -> hashtag.items.size() > 1);
        return hashtag;
    }

    /** The cell of the list at this adapter position, once laid out. */
    static View cell(RecyclerView list, int position) throws InterruptedException {
        // Scrolling makes the RecyclerView bind that position, and the bind happens on a later
        // layout pass, so the holder is awaited rather than read at once.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The posts of the grid, in order (row 0 is the ad). */
    private static List<String> codes(SearchPostFragment hashtag) {
        List<String> codes = new ArrayList<>();
        for (Object item : hashtag.items) {
            // Only FeedItem entries count, so the ad row and a Boolean loading row are skipped.
            if (item instanceof FeedItem) codes.add(((FeedItem) item).code);
        }
        return codes;
    }

    /** Pulls to refresh: the spinner shows and the layout's listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Calling setRefreshing(true) only shows the spinner and does not notify the listener, so
        // the private mListener field is read by reflection and invoked by hand to act like a
        // user's pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void keywordSearchesTheSelectedTabAndRefreshAndClearWork() throws Exception {
        SearchFragment search = openSearchTab();
        View root = search.requireView();
        EditText box = root.findViewById(R.id.search_box);
        ViewPager pager = root.findViewById(R.id.searchViewPager);

        // The "Tags" tab of the strip, then the keyword: the tags page searches.
        withText(root.findViewById(R.id.indicator), "Tags").performClick();
        // Clicking the strip's "Tags" label selects pager page 1.
        assertEquals(1, pager.getCurrentItem());
        box.setText("cat");
        SearchPageFragment tags = page(search, 1);
        // The search result arrives asynchronously, so the test waits for the two rows.
        await(() -> names(tags).size() == 2);
        assertEquals(List.of("cats", "catnap"), names(tags));
        View row = ((RecyclerView) tags.requireView().findViewById(R.id.rvSearch)).getChildAt(1);
        // A tag row's fullName field shows the tag's post count.
        assertEquals("3 posts", ((TextView) row.findViewById(R.id.fullName)).getText().toString());
        ImageView picture = row.findViewById(R.id.profilePic);
        // The picture loads asynchronously, so the test waits for its drawable.
        await(() -> picture.getDrawable() != null);
        // The clear icon shows while the box holds text.
        assertEquals(View.VISIBLE, root.findViewById(R.id.icClear).getVisibility());

        // A swipe to "Top" searches there with the same keyword.
        pager.setCurrentItem(0);
        // Switching the pager reruns the current keyword on the newly selected page.
        SearchPageFragment top = page(search, 0);
        await(() -> names(top).size() == 2);
        assertEquals(List.of("cats", "catnap"), names(top));

        // Pull to refresh asks again and the answer ends the spinner.
        SwipeRefreshLayout swipe = top.requireView().findViewById(R.id.swipe);
        // Clearing first proves that the refresh refills the list. The result of 3 is the ad row
        // plus the two tags.
        top.results.clear();
        pullToRefresh(swipe);
        // The refresh ends the spinner only once its answer has been handled.
        await(() -> !swipe.isRefreshing());
        assertEquals(3, top.results.size());

        // The clear button empties the box and hides itself.
        root.findViewById(R.id.icClear).performClick();
        // The clear click empties the box and hides the icon in the same call.
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.icClear).getVisibility());
    }

    @Test
    public void oneLetterDoesNotSearchAndAnUnknownKeywordListsNoResult() throws Exception {
        SearchFragment search = openSearchTab();
        EditText box = search.requireView().findViewById(R.id.search_box);
        SearchPageFragment top = page(search, 0);
        SwipeRefreshLayout swipe = top.requireView().findViewById(R.id.swipe);

        // A single letter starts no search: no spinner shows, the keyword stays empty, and the
        // results list does not even get its ad row.
        box.setText("c");
        ShadowLooper.idleMainLooper();
        assertFalse(swipe.isRefreshing());
        assertEquals("", top.getKeyword());
        assertTrue(top.results.isEmpty());

        // A keyword that matches nothing still gets an answer, which leaves only the ad row, so
        // the results size is 1.
        box.setText("zebra");
        await(() -> !swipe.isRefreshing() && top.results.size() == 1);
        // Only the ad row is left.
        assertEquals(1, ((RecyclerView) top.requireView().findViewById(R.id.rvSearch)).getAdapter().getItemCount());
        // Empty because names skips child 0, the ad.
        assertTrue(names(top).isEmpty());
    }

    @Test
    public void hashtagPageShowsStoriesAndPostsAndOpensThem() throws Exception {
        SearchPostFragment hashtag = openHashtag("cats");
        View root = hashtag.requireView();
        // The page title is the tag that was tapped.
        assertEquals("cats", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("AlicePic1", "BobCar2", "AliceCar3"), codes(hashtag));

        // The stories strip: the save button queues the story, a tap opens the details pager.
        RecyclerView stories = root.findViewById(R.id.rvStories);
        // The stories strip holds two entries.
        assertEquals(2, stories.getAdapter().getItemCount());
        // Saving the story at position 1 writes one STORY_VIDEO row to the download table and
        // starts DownloadService.
        cell(stories, 1).findViewById(R.id.favSaveStory).performClick();
        List<MediaItem> saved = hashtag.db.downloadDao().getStoryItems();
        assertEquals(1, saved.size());
        assertEquals(MediaType.STORY_VIDEO.code, saved.get(0).type);
        assertEquals(DownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Tapping a story opens the details pager; back, followed by an idle loop, pops it.
        cell(stories, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof PreviewDetailsFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // A post of the grid opens its preview; back returns to the hashtag page, then to Search.
        RecyclerView grid = root.findViewById(R.id.rvPosts);
        // Position 1 is the first post, since the grid's position 0 is the ad; its preview
        // receives that post under the "post" argument.
        cell(grid, 1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment preview = activity.getCurrentFragment();
        assertTrue(preview instanceof PostPreviewFragment);
        assertEquals("AlicePic1", ((FeedItem) preview.requireArguments().getParcelable("post")).code);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back restores the same fragment instance, not a new one.
        assertTrue(activity.getCurrentFragment() == hashtag);
        root.findViewById(R.id.icBack).performClick();
        ShadowLooper.idleMainLooper();
        // The page's own back icon pops the hashtag page as well.
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
    }

    @Test
    public void hashtagFeedPagesByNextMaxIdUntilNoMoreIsAvailable() throws Exception {
        // Mounts the hashtag page directly, without the Search tab.
        activity = PreviewScreen.launch();
        SearchPostFragment hashtag = PreviewScreen.show(activity, SearchPostFragment.Companion.newInstance("daily"));
        await(() -> hashtag.items.size() > 1);
        RecyclerView grid = hashtag.requireView().findViewById(R.id.rvPosts);
        // After the first page, getQuery holds a post code instead of the tag name.
        assertEquals("ErinPic12", hashtag.getQuery());
        // Two scrolls to the end load two more pages. While a page loads, a Boolean loading row
        // sits last in the items, and the wait ends once that row is gone.
        for (int i = 0; i < 2; i++) {
            PreviewScreen.scrollToEnd(grid);
            await(() -> !(hashtag.items.get(hashtag.items.size() - 1) instanceof Boolean));
        }
        assertEquals(30, codes(hashtag).size());
        assertEquals("ErinPic30", codes(hashtag).get(29));
        // The loading row is gone, and the last page asks for nothing more.
        assertEquals(31, hashtag.items.size());
        PreviewScreen.scrollToEnd(grid);
        ShadowLooper.idleMainLooper();
        // Scrolling to the end again appends no loading row, so no further page was asked for.
        assertEquals(31, hashtag.items.size());
    }

    @Test
    public void captionLinksOpenTheHashtagTheProfileAndTheSystemActions() throws Exception {
        SearchPostFragment hashtag = openHashtag("dogs");
        assertEquals(List.of("BobPic1", "DavePic1"), codes(hashtag));
        // Position 2 is the second post, since position 0 is the ad.
        cell(hashtag.requireView().findViewById(R.id.rvPosts), 2).performClick();
        ShadowLooper.idleMainLooper();
        TextView caption = activity.getCurrentFragment().requireView().findViewById(R.id.caption);

        tap(caption, "555-0100");
        // getNextStartedActivity takes the intent from the queue, so each check reads the intent
        // of its own tap: a phone number dials, an e-mail address opens SENDTO with mailto, and a
        // web address opens VIEW.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("555-0100", dial.getData().getSchemeSpecificPart());
        tap(caption, "dave@example.org");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("dave@example.org", mail.getData().getSchemeSpecificPart());
        tap(caption, "https://example.org/dave");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/dave", view.getData().toString());

        tap(caption, "@bob");
        Fragment profile = activity.getCurrentFragment();
        assertTrue(profile instanceof PreviewProfileFragment);
        // The profile receives the mention's name without the at sign.
        assertEquals("bob", profile.requireArguments().getString("username"));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        // The caption is looked up again, because the preview's view can be rebuilt when back
        // returns to it.
        tap(activity.getCurrentFragment().requireView().findViewById(R.id.caption), "#dogs");
        Fragment dogs = activity.getCurrentFragment();
        assertTrue(dogs instanceof SearchPostFragment);
        // The tag page receives the tag without its hash sign.
        assertEquals("dogs", dogs.requireArguments().getString("name"));
    }

    /** Taps the link the caption's auto-link view made of this text. */
    private static void tap(TextView caption, String link) {
        // The cast fails if the caption holds plain, unlinked text.
        Spanned text = (Spanned) caption.getText();
        int start = text.toString().indexOf(link);
        // Takes the spans that overlap the first occurrence of the text.
        ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The one span must cover exactly the link text, so a span over a wider or narrower run
        // fails this check.
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(caption);
        // Runs the activity start or fragment swap that the click posted.
        ShadowLooper.idleMainLooper();
    }
}
