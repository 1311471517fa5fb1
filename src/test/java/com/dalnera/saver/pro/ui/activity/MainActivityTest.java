/*
 * Checks MainActivity's navigation under Robolectric. This covers the four-item bottom bar, a root
 * fragment and back stack per tab, and the storage permission dialog. It also covers opening a
 * saved item from the media extra of a completed notification, and when the Downloads tab asks for
 * an interstitial ad. Each test launches the activity with setup and idles the main looper, so
 * posted fragment transactions have run. It then drives the activity through bottom-bar taps, back
 * presses and permission results. State is read from getCurrentFragment and from the bar's current
 * item.
 */
package com.dalnera.saver.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.downloads.ui.DetailFragment;
import app.downloads.ui.DownloadsFragment;
import app.saver.share.HomeFragment;
import app.saver.share.HowToFragment;
import app.saver.share.SettingsFragment;
import app.saver.share.WizardFragment;
import app.ui.dialog.StoragePermissionDialog;
import app.ui.download.DownloadAdapter;
import app.ui.download.DownloadsPagerAdapter;
import app.ui.nav.MainActivityCallback;
import app.ui.search.SearchFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application is the app's own App class, which gives access to its component and
     * settings.
     */
    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs work posted during setup, so the first screen is shown before the test reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static MainActivity launch() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    private static AHBottomNavigation bar(MainActivity activity) {
        return activity.findViewById(R.id.bottomNavigation);
    }

    /** Taps the bottom item at this index. */
    private static void tap(MainActivity activity, int index) {
        ((ViewGroup) bar(activity).getChildAt(0)).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void back(MainActivity activity) {
        // Idled like tap, so the pop or finish has happened before the checks.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launcherStartsOnHomeWithFourTabs() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent must resolve to MainActivity itself.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = launch(launch);

        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertTrue(activity.getCurrentFragment().isVisible());
        AHBottomNavigation bar = bar(activity);
        assertEquals(0, bar.getCurrentItem());
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        String[] titles = {"Home", "Search", "Downloads", "Settings"};
        assertEquals(titles.length, items.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Each item view holds its title TextView as its second child.
            TextView title = (TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(1);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void eachBottomItemShowsItsTabRootAndReselectingKeepsTheScreen() {
        MainActivity activity = launch();
        Fragment home = activity.getCurrentFragment();
        // Taps every other tab and then Home last, so the loop ends on the fragment saved as home.
        // Each switch hides the previous fragment instead of removing it, as the isHidden check
        // and the final assertSame show.
        int[] order = {1, 2, 3, 0};
        Class<?>[] roots = {SearchFragment.class, DownloadsFragment.class, SettingsFragment.class, HomeFragment.class};
        for (int i = 0; i < order.length; i++) {
            Fragment before = activity.getCurrentFragment();
            tap(activity, order[i]);
            assertTrue(roots[i].isInstance(activity.getCurrentFragment()));
            assertTrue(activity.getCurrentFragment().isVisible());
            assertTrue(before.isHidden());
            assertEquals(order[i], bar(activity).getCurrentItem());
        }
        assertSame(home, activity.getCurrentFragment());

        // Tapping the tab already shown keeps the screen opened on it.
        HowToFragment howTo = HowToFragment.Companion.newInstance();
        // Pushes a screen onto the Home tab. Tapping Home again must leave that screen in place
        // instead of returning to the tab root.
        activity.showFragment(howTo);
        ShadowLooper.idleMainLooper();
        tap(activity, 0);
        assertSame(howTo, activity.getCurrentFragment());
        assertTrue(howTo.isVisible());
    }

    @Test
    public void backPopsTheTabThenReturnsHomeThenLeaves() {
        MainActivity activity = launch();
        tap(activity, 1);
        Fragment search = activity.getCurrentFragment();
        // Pushed on top of the Search tab. The first back pops it, the second returns to Home, and
        // only a back press on Home finishes the activity.
        activity.showFragment(WizardFragment.newInstance(0));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof WizardFragment);

        back(activity);
        assertSame(search, activity.getCurrentFragment());
        assertTrue(search.isVisible());
        back(activity);
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertEquals(0, bar(activity).getCurrentItem());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileDownloadsAreSelectedClearsTheSelection() {
        // Inserted before launch, so the Downloads list has one row to long-press.
        MediaItem saved = new MediaItem();
        saved.shortCode = "AlicePic1";
        saved.type = MediaType.POST_IMAGE.code;
        saved.path = "/sdcard/Insta Saver/AlicePic1.png";
        saved.width = 100;
        saved.height = 100;
        ((app.base.AppComponentImpl) app().getComponent()).databaseProvider.get().downloadDao().insert(saved);

        MainActivity activity = launch();
        tap(activity, 2);
        View page = currentDownloadsPage(activity);
        RecyclerView list = page.findViewById(ViewIds.rvItems);
        DownloadAdapter adapter = (DownloadAdapter) list.getAdapter();
        // A long press on the first row turns selection mode on.
        list.getChildAt(0).performLongClick();
        assertTrue(adapter.getSelectionMode());

        // The first back only ends selection mode, leaving the item not hidden and the Downloads
        // tab shown. The second back then goes to Home.
        back(activity);
        assertFalse(adapter.getSelectionMode());
        assertFalse(adapter.getMedias().get(0).hidden);
        assertTrue(activity.getCurrentFragment() instanceof DownloadsFragment);
        assertEquals(2, bar(activity).getCurrentItem());
        back(activity);
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    private static View currentDownloadsPage(MainActivity activity) {
        // The pager adapter keeps its current fragments by position, and the selected page's view
        // holds the list.
        ViewPager pager = activity.getCurrentFragment().requireView().findViewById(R.id.viewPager);
        return ((DownloadsPagerAdapter) pager.getAdapter()).currentFragments.get(pager.getCurrentItem()).requireView();
    }

    @Test
    public void deniedStorageShowsTheDialogWhoseButtonsAskAgainOrOpenSettings() {
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // Launching without the storage permissions requests read and write together.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(java.util.Arrays.asList(storage), java.util.Arrays.asList(request.requestedPermissions));

        // The host answers the request: both denied.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The test delivers the permission result itself, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, storage, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoragePermissionDialog);
        assertTrue(dialog.isShowing());

        // "Retry" asks again for what is still missing.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With read now granted, Retry closes the dialog and requests only write, which is still
        // missing.
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(java.util.Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                java.util.Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));

        // A new denial shows a fresh dialog; "settings" opens this app's details page.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{storage[1]}, new int[]{denied[1]});
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != dialog && second.isShowing());
        second.findViewById(R.id.settings).performClick();
        assertFalse(second.isShowing());
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is addressed by a package URI built from this app's package name.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void grantedStorageAsksNothing() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = launch();
        // With both permissions granted, launching makes no request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void mediaExtraOfTheCompletedNotificationOpensTheViewerOnDownloads() {
        MediaItem item = new MediaItem();
        item.id = 7;
        item.shortCode = "AlicePic1";
        item.type = MediaType.POST_IMAGE.code;
        item.path = "/sdcard/Insta Saver/AlicePic1.png";
        // As DownloadService.showNotification builds its content intent.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("media", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The launch must select the Downloads item and show a viewer holding only this item at
        // position 0, above the Downloads root, as the back press shows.
        MainActivity activity = launch(intent);
        assertEquals(2, bar(activity).getCurrentItem());
        DetailFragment viewer = (DetailFragment) activity.getCurrentFragment();
        assertTrue(viewer.isVisible());
        assertEquals(1, viewer.mediaList.size());
        assertEquals(7, viewer.mediaList.get(0).id);
        assertEquals(0, viewer.position);
        back(activity);
        assertTrue(activity.getCurrentFragment() instanceof DownloadsFragment);
    }

    @Test
    public void recreatedActivityDoesNotOpenTheNotificationsViewerAgain() {
        MediaItem item = new MediaItem();
        item.path = "/sdcard/Insta Saver/AlicePic1.png";
        Intent intent = new Intent(app(), MainActivity.class).putExtra("media", item);
        // setup runs the full creation cycle, and recreate then rebuilds the activity with the
        // same intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.recreate(); // e.g. a rotation
        ShadowLooper.idleMainLooper();
        // Back after recreation reaches Downloads, so the viewer was not opened a second time on
        // top of the restored one.
        assertTrue(controller.get().getCurrentFragment() instanceof DetailFragment);
        back(controller.get());
        assertTrue(controller.get().getCurrentFragment() instanceof DownloadsFragment);
    }

    @Test
    public void downloadsTabAsksForTheInterstitialOnlyWhenUpToDate() {
        // No config stored: the installed version 1 is newer than the stored 0, so nothing is asked.
        MainActivity activity = launch();
        tap(activity, 2);
        // No listener means no interstitial load was requested.
        assertNull(activity.fullAd.getAdListener());

        // The config answer stored max_version 2: a load is asked, which never loads here.
        app().getSettings().setMaxVersion(2);
        // Leaving Downloads and entering it again runs the check with the new setting. The
        // listener set is the activity's callback, and no dialog appears because the ad never
        // loads.
        tap(activity, 0);
        tap(activity, 2);
        assertTrue(activity.fullAd.getAdListener() instanceof MainActivityCallback);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
