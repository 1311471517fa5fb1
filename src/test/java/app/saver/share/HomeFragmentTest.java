/*
 * Tests the Home tab of MainActivity under Robolectric against the local server that PreviewScreen
 * starts once per class. Before each test, launch waits for the server's config answer to mark the
 * user signed in, then builds MainActivity from the launcher intent. The helpers resolve views in
 * whichever fragment is current, then click or go back and idle the main looper, so that fragment
 * transactions commit before the next assertion. The tests check which screen became current and
 * its arguments, stored preferences, toasts, and the services and activities the shadow
 * application recorded.
 */
package app.saver.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.Preferences;
import app.ui.nav.MainActivityCallback;
import app.ui.preview.PreviewProfileFragment;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.service.ClipboardMonitorService;
import com.dalnera.saver.pro.ui.activity.MainActivity;
import com.dalnera.saver.pro.ui.component.IndicatorView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Home tab as MainActivity shows it, with the stand-in server's config answer stored. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so that a test can pause and resume the same activity and re-run Home's resume step.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        PreviewScreen.startServer();
    }

    @AfterClass
    public static void stopServer() {
        PreviewScreen.stopServer();
    }

    /**
     * Casts the Robolectric application to App, which exposes getSettings and the prefs that the
     * tests write and read.
     */
    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Waits for the config answer (logged_in true), then starts MainActivity from the launcher. */
    @Before
    public void launch() throws Exception {
        // Polls up to 2000 times with 10 ms sleeps, about 20 s at most. Each round idles the main
        // looper so the config answer delivered there can set the flag; the assertTrue below fails
        // the test if it never does.
        Preferences settings = app().getSettings();
        for (int i = 0; i < 2000 && !settings.isLoggedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(settings.isLoggedIn());
        // setup() drives create, start and resume, and the launcher intent makes MainActivity open
        // as a tap on the app icon would.
        controller = Robolectric.buildActivity(MainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        activity = controller.get();
        // Runs any work Home posted while resuming, so every test starts from a settled screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the fragment current at call time, so after a click that opens another screen the
     * ids resolve against that screen; requireView throws if it has no view.
     */
    private <T extends View> T view(int id) {
        return activity.getCurrentFragment().requireView().findViewById(id);
    }

    /**
     * Idling after the click lets the resulting fragment transaction commit before
     * getCurrentFragment is read.
     */
    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns to Home between the link checks so each open starts from the Home field.
     */
    private void back() {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets a plain-text primary clip labelled "link" on the app's clipboard.
     */
    private void clip(String text) {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
    }

    /** Types the link, presses the button, and returns the screen it opened (argument checked). */
    private Fragment open(String link) {
        ((TextView) view(R.id.editLink)).setText(link);
        // The button label follows the field: a link makes it "Download", other text makes it
        // "Paste". Checking it first makes sure the click takes the download path.
        assertEquals("Download", ((TextView) view(R.id.get)).getText().toString());
        click(R.id.get);
        return activity.getCurrentFragment();
    }

    @Test
    public void linksOpenTheirPreviews() {
        // The query after the short code is dropped: "/p/AlicePic1/?igshid=x" must give id
        // "AlicePic1". The tv path gives "AliceTv1", and the profile path gives username "alice"
        // without "?utm=1".
        Fragment post = open("https://dalnera.com/p/AlicePic1/?igshid=x");
        assertTrue(post instanceof PostPreviewFragment);
        assertEquals("AlicePic1", post.requireArguments().getString("id"));
        back();
        Fragment tv = open("https://dalnera.com/tv/AliceTv1/");
        assertTrue(tv instanceof PreviewTvFragment);
        assertEquals("AliceTv1", tv.requireArguments().getString("id"));
        back();
        Fragment profile = open("https://dalnera.com/alice?utm=1");
        assertTrue(profile instanceof PreviewProfileFragment);
        assertEquals("alice", profile.requireArguments().getString("username"));
        back();

        // Text without a link sets the button back to paste, and pressing it opens nothing.
        ((TextView) view(R.id.editLink)).setText("hello");
        assertEquals("Paste", ((TextView) view(R.id.get)).getText().toString());
        click(R.id.get);
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void profileLinkOpensNothingWhenTheSettingsForbidIt() {
        // commit() writes synchronously, so "allowed" is false before the click reads it; the
        // profile link then leaves Home current.
        app().getSettings().prefs.edit().putBoolean("allowed", false).commit();
        open("https://dalnera.com/alice");
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void emptyFieldPastesTheClipboard() {
        // The clip is set after launch, so the field is still empty and the button pastes. The
        // spaces around the link must not stop "BobPic1" from being parsed.
        clip("  https://dalnera.com/p/BobPic1/  ");
        click(R.id.get);
        Fragment post = activity.getCurrentFragment();
        assertTrue(post instanceof PostPreviewFragment);
        assertEquals("BobPic1", post.requireArguments().getString("id"));
    }

    @Test
    public void emptyFieldWithEmptyClipboardShowsTheClipboardError() {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        click(R.id.get);
        // The toast uses a custom view whose first child holds the message text.
        android.view.ViewGroup card = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Clipboard is empty", ((TextView) card.getChildAt(0)).getText().toString());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void resumeFillsTheFieldWithALinkOnTheClipboard() {
        // Plain text on the clipboard must leave the field empty when Home resumes; only a link is
        // copied in.
        clip("just text");
        // Pausing and then resuming the same controller re-runs the resume step that reads the
        // clipboard.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) view(R.id.editLink)).getText().toString());

        clip("https://dalnera.com/tv/BobTv1/");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The link is copied as-is, and the label switches to "Download" because the field now
        // holds a link.
        assertEquals("https://dalnera.com/tv/BobTv1/", ((TextView) view(R.id.editLink)).getText().toString());
        assertEquals("Download", ((TextView) view(R.id.get)).getText().toString());
    }

    @Test
    public void socialAppIconOpensTheApp() {
        // The intent must view the site's root URL and carry the social app's package, so only
        // that app handles it.
        click(R.id.icInsta);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://dalnera.com", intent.getDataString());
        assertEquals("com.dalnera.android", intent.getPackage());
    }

    @Test
    public void autoSaveSwitchStoresTheSettingAndStartsOrStopsTheMonitor() {
        // The switch starts off, so the first click turns auto-save on.
        click(R.id.autoDownloadSwitch);
        assertTrue(app().getSettings().prefs.getBoolean("autoSave", false));
        // getNextStartedService removes the entry from the shadow's queue, so the second half sees
        // only the stop.
        assertEquals(ClipboardMonitorService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The battery row is shown only while auto-save is on.
        assertEquals(View.VISIBLE, view(R.id.ignoreBatteryOptimizeLayout).getVisibility());
        // Up to date by the config answer, so an interstitial is asked for (it never loads).
        assertTrue(activity.fullAd.getAdListener() instanceof MainActivityCallback);

        // The second click turns auto-save off, which must store false, stop the monitor and hide
        // the battery row again.
        click(R.id.autoDownloadSwitch);
        assertFalse(app().getSettings().prefs.getBoolean("autoSave", true));
        assertEquals(ClipboardMonitorService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, view(R.id.ignoreBatteryOptimizeLayout).getVisibility());
    }

    @Test
    public void storedAutoSaveRestartsTheMonitorWhenHomeIsShown() {
        // The first Home (auto-save off) started nothing.
        assertNull(shadowOf(app()).getNextStartedService());
        // Stored before a new activity is built, so the new Home reads it while it is being
        // created.
        app().getSettings().prefs.edit().putBoolean("autoSave", true).commit();
        // A second MainActivity from the same launcher intent; the checks after it read this
        // activity's current fragment.
        activity = Robolectric.buildActivity(MainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((android.widget.CompoundButton) view(R.id.autoDownloadSwitch)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.ignoreBatteryOptimizeLayout).getVisibility());
        // Restoring the switch does not fire its listener: one start, no stop.
        assertEquals(ClipboardMonitorService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void batterySwitchOpensTheRequestOrTheSettingsList() {
        click(R.id.autoDownloadSwitch);
        // The battery switch row is visible only with auto-save on, hence the first click.
        click(R.id.ignoreBatteryOptimizeSwitch);
        Intent request = shadowOf(app()).getNextStartedActivity();
        // While the package is not exempt, the switch opens the per-app request, with data
        // "package:" plus the package name.
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals("package:" + app().getPackageName(), request.getDataString());

        PowerManager pm = (PowerManager) app().getSystemService(Context.POWER_SERVICE);
        // Marks the app exempt in the shadow PowerManager so the next click takes the other
        // branch.
        shadowOf(pm).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        click(R.id.ignoreBatteryOptimizeSwitch);
        Intent list = shadowOf(app()).getNextStartedActivity();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", list.getAction());
        assertNull(list.getData()); // the settings list takes no package
    }

    @Test
    public void howToRowsOpenTheirThreePageGuides() {
        click(R.id.howToUse);
        assertTrue(activity.getCurrentFragment() instanceof HowToFragment);
        // rows and titles are parallel arrays: index 0 to 4 is the wizard type each row must open,
        // and the title that its first page shows.
        int[] rows = {R.id.posts, R.id.profile, R.id.story, R.id.highlight, R.id.igtv};
        String[] titles = {"a post", "a profile picture", "a story", "a highlight", "an IGTV video"};
        for (int type = 0; type < rows.length; type++) {
            assertEquals(View.VISIBLE, view(rows[type]).getVisibility());
            click(rows[type]);
            WizardFragment wizard = (WizardFragment) activity.getCurrentFragment();
            assertEquals(type, wizard.type);
            ViewPager pager = view(R.id.vp);
            IndicatorView indicator = view(R.id.indicatorView);
            // Every guide has three pages, and the indicator has one child per page.
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(3, indicator.getChildCount());
            // Child 0 of the pager is the first page; its title combines "How to save " with the
            // row's title.
            assertEquals("How to save " + titles[type], ((TextView) pager.getChildAt(0).findViewById(R.id.title)).getText().toString());
            // Two Next clicks move from page 0 to 1 and then 2, and the pager and indicator must
            // agree after each.
            for (int page = 1; page < 3; page++) {
                click(R.id.nextBtn);
                assertEquals(page, pager.getCurrentItem());
                assertEquals(page, IndicatorView.getCurrentItem(indicator));
            }
            // On the last page the button reads "Got it", and clicking it closes the guide back to
            // HowTo, so the loop can open the next row.
            assertEquals("Got it", ((TextView) view(R.id.nextBtn)).getText().toString());
            click(R.id.nextBtn);
            assertTrue(activity.getCurrentFragment() instanceof HowToFragment);
        }
    }

    @Test
    public void howToHidesTheSignedInRowsWhenNotLoggedIn() {
        // Written after launch but before How-to opens, so the rows read it when that screen is
        // built. The profile, story and highlight rows hide, while posts and igtv stay.
        app().getSettings().prefs.edit().putBoolean("loggedIn", false).commit();
        click(R.id.howToUse);
        assertEquals(View.VISIBLE, view(R.id.posts).getVisibility());
        assertEquals(View.GONE, view(R.id.profile).getVisibility());
        assertEquals(View.GONE, view(R.id.story).getVisibility());
        assertEquals(View.GONE, view(R.id.highlight).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.igtv).getVisibility());
    }
}
