/*
 * Each test reaches the Api through the application's AppComponentImpl and blocks on the first
 * emission of an Rx call, so every assertion runs on the answer the local server actually
 * returned. The config test works differently: it waits through PreviewScreen.await for the
 * startup request to reach Preferences. It then turns every flag the other way and sends the
 * request again with checkAppVersion. The server lives for the whole class, so all tests share one
 * server and one data set.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.model.CarouselMedia;
import app.api.model.FeedItem;
import app.api.model.MediaResponse;
import app.api.model.ProfileResponse;
import app.api.model.SearchResult;
import app.base.AppComponentImpl;
import app.base.Preferences;
import app.saver.share.PreviewScreen;

import com.dalnera.saver.pro.app.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's Api and its config step against the local stand-in of the app's server, whose data
 * file (stubs/com/dalnera/saver/pro/stub/server-data.json) the expected values come from.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInApiTest {

    // Runs before Robolectric creates the App of the first test, so its Api is built on this URL.
    @BeforeClass
    public static void startServer() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // The server is stopped once, after every test of the class has run.
        PreviewScreen.stopServer();
    }

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private static Api api() {
        // The Api the tests call is the one the application's component provides, so the App's own
        // base URL and converters are the ones under test.
        return ((AppComponentImpl) app().getComponent()).apiService();
    }

    @Test
    public void configAnswerOfTheStartReachesTheSettings() throws Exception {
        // These are the App's Preferences, where the config answer is stored. settings.prefs gives
        // direct access to the raw keys.
        Preferences settings = app().getSettings();
        // The config answer raises the newest version to 2.
        PreviewScreen.await(settings::isUpToDate);
        // Served max_version 2 against the installed versionCode 1.
        assertEquals(2L, settings.prefs.getLong("maxVersionBazzar", 0L));
        assertTrue(settings.isUpToDate());
        assertTrue(settings.isLoggedIn());

        // Every flag is written from the answer, also those served as their defaults: with all
        // of them turned the other way, a new config request turns them back.
        settings.setMaxVersion(0L);
        // commit writes synchronously, so the flipped values are stored before the request below
        // is sent. Each value is the opposite of what the server answers, so each assertion that
        // follows can only pass if the answer overwrote it.
        settings.prefs.edit().putBoolean("adsEnabled", true).putBoolean("loggedIn", false).putBoolean("allowed", false)
                .putBoolean("profileLinkDetection", false).putBoolean("showAllTabs", false).commit();
        // This sends the config request again; the await below polls until the new answer has been
        // written.
        app().checkAppVersion();
        // The config answer raises the newest version to 2.
        PreviewScreen.await(settings::isUpToDate);
        assertTrue(settings.isUpToDate());
        // adsEnabled is the only flag the server answers with false; the other four come back
        // true.
        assertFalse(settings.isAdsEnabled());
        assertTrue(settings.isLoggedIn());
        assertTrue(settings.isAllowed());
        assertTrue(settings.isProfileLinkDetectionEnabled());
        assertTrue(settings.showAllTabs());
    }

    @Test
    public void profileOfAPublicUser() {
        // blockingFirst waits for the first emission, so the call runs to completion on the test
        // thread.
        ProfileResponse profile = api().getProfile("alice").blockingFirst();
        assertFalse(profile.data.isPrivate);
        assertEquals("Alice Example", profile.data.fullName);
        // The picture URL points into the server's media path, whose prefix is mediaUrl("").
        assertTrue(profile.data.hdProfilePicUrlInfo.url.startsWith(PreviewScreen.mediaUrl("")));
        assertEquals(64, profile.data.hdProfilePicUrlInfo.width);
    }

    @Test
    public void carouselPostByKey() {
        // An error of 0 marks a found post, as opposed to the 1 returned for an unknown user's
        // timeline.
        MediaResponse response = api().getMediaByKey("AliceCar3").blockingFirst();
        assertEquals(0, response.error);
        FeedItem post = response.data.items.get(0);
        assertEquals("alice", post.user.username);
        assertEquals("Three in one #catnap", post.caption.text);
        List<Integer> types = new ArrayList<>();
        // The children's types are collected in their order. Each child must also carry at least
        // one image candidate with a positive height.
        for (CarouselMedia media : post.carouselMedia) {
            types.add(media.mediaType);
            assertTrue(media.imageVersions.candidates.get(0).height > 0);
        }
        assertEquals(List.of(1, 2, 1), types);
        // The second child is the one that carries video versions, and its first URL names the
        // clip.
        assertTrue(post.carouselMedia.get(1).videoVersions.get(0).url.endsWith("/media/clip.mp4"));
        // The duration is a double, so it is compared within 0.01.
        assertEquals(1.0, post.carouselMedia.get(1).videoDuration, 0.01);
    }

    @Test
    public void timelinePagesByMaxIdUntilNoMoreAreAvailable() {
        // An empty max id asks for the first page. That page holds 12 items ending at ErinPic12,
        // and that code becomes nextMaxId for the next request.
        MediaResponse first = api().getTimeline("erin", "").blockingFirst();
        assertEquals(12, codes(first).size());
        assertEquals("ErinPic12", first.data.nextMaxId);
        assertTrue(first.data.isMoreAvailable());

        // The max id ErinPic24 returns the items after it: six items, 25 through 30. The end of
        // the timeline then shows as isMoreAvailable false with an empty nextMaxId.
        MediaResponse last = api().getTimeline("erin", "ErinPic24").blockingFirst();
        assertEquals(List.of("ErinPic25", "ErinPic26", "ErinPic27", "ErinPic28", "ErinPic29", "ErinPic30"), codes(last));
        assertFalse(last.data.isMoreAvailable());
        assertEquals("", last.data.nextMaxId);
    }

    @Test
    public void hashtagSearchKeepsTheNamesWithTheKeyword() {
        List<String> names = new ArrayList<>();
        // The keyword "cat" keeps only the hashtag names that contain it, in the order the server
        // lists them.
        for (SearchResult result : api().searchHashtags("cat").blockingFirst().data.results) {
            names.add(result.name);
        }
        assertEquals(List.of("cats", "catnap"), names);
    }

    @Test
    public void unknownUserReadsAsPrivateAndItsTimelineAsUnavailable() {
        assertTrue(api().getProfile("nobody").blockingFirst().data.isPrivate);
        // An unknown user's timeline answers with error 1 instead of items.
        assertEquals(1, api().getTimeline("nobody", "").blockingFirst().error);
    }

    /**
     * Collects the short codes of the answer's items, in answer order.
     */
    private static List<String> codes(MediaResponse response) {
        List<String> codes = new ArrayList<>();
        for (FeedItem item : response.data.items) {
            codes.add(item.code);
        }
        return codes;
    }
}
