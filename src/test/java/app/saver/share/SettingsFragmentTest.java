/*
 * Covers the settings tab inside a live MainActivity. Before each test, the activity is launched
 * from the app's own launch intent, the fourth cell of the bottom navigation bar is clicked, and
 * the main looper is idled so the settings fragment becomes current. view() searches whichever
 * fragment is current in whichever activity the controller now holds, so it keeps working after a
 * setting recreates the activity. Results are read back from the "app" preferences file, the App
 * settings object, the file system and the started intents. The default Locale is restored after
 * each test so that a language chosen in one test cannot leak into the next.
 */
package app.saver.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.howto.view.FolderItemView;
import app.ui.dialog.SelectPathDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.ui.activity.MainActivity;

import java.io.File;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The Settings tab as MainActivity shows it: each row and switch through its own listener. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Locale locale = Locale.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the file whose keys the tests assert on.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("app", 0);
    private ActivityController<MainActivity> controller;

    @Before
    public void openSettingsTab() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs the activity's posted startup work, so the navigation bar has its cells before one
        // is clicked.
        ShadowLooper.idleMainLooper();
        AHBottomNavigation bar = controller.get().findViewById(R.id.bottomNavigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private View view(int id) {
        // After a recreate, controller.get() returns the new activity, as the assertNotSame checks
        // show, so lookups follow the recreated screen.
        return controller.get().getCurrentFragment().requireView().findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets posted work, such as dismissing a dialog or recreating the
        // activity, finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void languageRowStoresTheChosenLocaleAndRecreates() {
        MainActivity before = controller.get();
        assertTrue(controller.get().getCurrentFragment() instanceof SettingsFragment);
        click(view(R.id.lang));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing a language row stores its code under "locale", closes the dialog and recreates
        // the activity with that locale in its configuration.
        click(dialog.findViewById(R.id.es));
        assertEquals("es", prefs.getString("locale", null));
        assertFalse(dialog.isShowing());
        assertNotSame(before, controller.get());
        assertEquals("es", controller.get().getResources().getConfiguration().locale.getLanguage());
    }

    /** The Settings tab's title in the bottom bar of the activity now shown. */
    private String settingsTabTitle() {
        ViewGroup cells = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.bottomNavigation)).getChildAt(0);
        // Cell 3 is the settings tab; its child 1 is the TextView holding the tab's label.
        return ((TextView) ((ViewGroup) cells.getChildAt(3)).getChildAt(1)).getText().toString();
    }

    @Test
    public void pickedLanguageShowsOnTheRecreatedSettingsScreenAndBar() {
        click(view(R.id.lang));
        // The label checks prove that the recreated screen and the navigation bar both pick up the
        // new strings; switching back to English proves the change goes both ways.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gr));
        assertEquals("Sprache", ((TextView) view(R.id.lang)).getText().toString());
        assertEquals("Einstellungen", settingsTabTitle());
        click(view(R.id.lang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.en));
        assertEquals("Language", ((TextView) view(R.id.lang)).getText().toString());
        assertEquals("Settings", settingsTabTitle());
    }

    @Test
    public void darkThemeSwitchStoresTheFlagAndRecreatesInTheOtherColours() {
        MainActivity before = controller.get();
        // The cast assumes the root layout's background is a plain color; this is the light-theme
        // color.
        int light = ((ColorDrawable) before.findViewById(R.id.parentLayout).getBackground()).getColor();
        click(view(R.id.darkTheme));
        assertTrue(prefs.getBoolean("isDarkTheme", false));
        assertNotSame(before, controller.get());
        int dark = ((ColorDrawable) controller.get().findViewById(R.id.parentLayout).getBackground()).getColor();
        // The light theme paints the root layout colorAccent and the dark theme paints it
        // colorPrimary.
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), light);
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), dark);
        assertTrue(((CompoundButton) view(R.id.darkTheme)).isChecked());
    }

    @Test
    public void vibrateAndAutoPlaySwitchesStoreTheKeysTheirReadersUse() {
        // Defaults: vibration is on and autoplay is off, so one click on each flips them.
        assertTrue(((CompoundButton) view(R.id.vibrate)).isChecked());
        assertFalse(((CompoundButton) view(R.id.autoPlayVideo)).isChecked());
        click(view(R.id.vibrate));
        click(view(R.id.autoPlayVideo));
        assertFalse(prefs.getBoolean("vibrate", true));
        assertTrue(prefs.getBoolean("autoPlayVideo", false));
        // The settings object reads the same "vibrate" and "autoPlayVideo" keys that the switches
        // write.
        assertFalse(((App) app).getSettings().isVibrateEnabled());
        assertTrue(((App) app).getSettings().isAutoPlayVideo());
    }

    private SelectPathDialog openFolderPicker() {
        // The click listener sits on the row that holds the path text, not on the text view
        // itself.
        click((View) view(R.id.saving_path).getParent());
        SelectPathDialog dialog = (SelectPathDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String[] folderNames(SelectPathDialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rvFiles);
        // In a unit test nothing lays the list out, so this measure and a 1000 by 2000 layout make
        // the RecyclerView bind and attach its rows; without them getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((FolderItemView) list.getChildAt(i)).getName().getText().toString();
        }
        return names;
    }

    @Test
    public void saveFolderPickerBrowsesVolumesMakesFoldersAndStoresThePath() {
        // Builds a primary volume at the external storage root holding three top-level folders,
        // one of which has a nested folder, plus a removable volume under the cache dir holding
        // one folder.
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Insta Saver").mkdirs();
        new File(root, "Music").mkdirs();
        new File(root, "Pictures/Trips").mkdirs();
        File sd = new File(app.getCacheDir(), "sdcard");
        new File(sd, "Camera").mkdirs();
        StorageManager storage = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("internal", root, "Internal",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", sd, "SD",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());

        TextView row = (TextView) view(R.id.saving_path);
        // The default saving path is the root plus "/Insta Saver/"; the trailing separator lets
        // callers append a file name directly.
        assertEquals(root.getAbsolutePath() + "/Insta Saver/", row.getText().toString());
        SelectPathDialog dialog = openFolderPicker();
        assertEquals(root, dialog.getCurrentDir());
        // Only the root's direct subfolders are listed, so the nested Trips appears only after
        // Pictures is opened.
        assertEquals(java.util.Arrays.asList("Insta Saver", "Music", "Pictures"),
                java.util.Arrays.asList(folderNames(dialog)));
        RecyclerView list = dialog.findViewById(R.id.rvFiles);
        // the current save folder carries the app icon
        assertEquals(View.VISIBLE, ((FolderItemView) list.getChildAt(0)).getMiniIcon().getVisibility());
        assertEquals(View.GONE, ((FolderItemView) list.getChildAt(1)).getMiniIcon().getVisibility());

        // Row 2 is Pictures; clicking it makes it the current dir and relists the rows.
        click(list.getChildAt(2));
        assertEquals(new File(root, "Pictures"), dialog.getCurrentDir());
        assertEquals("Trips", folderNames(dialog)[0]);
        click(dialog.findViewById(R.id.icBack));
        assertEquals(root, dialog.getCurrentDir());

        // The storage button opens a popup with one entry per volume; child 1 is the removable
        // volume, and choosing it also changes the title.
        click(dialog.findViewById(R.id.icStorage));
        ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        click(menu.getChildAt(1));
        assertEquals(sd, dialog.getCurrentDir());
        assertEquals("SD card", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());

        click(dialog.findViewById(R.id.newFolder));
        Dialog newFolder = ShadowDialog.getLatestDialog();
        ((EditText) newFolder.findViewById(R.id.name)).setText("Saved");
        // Confirming the new-folder dialog creates the folder in the current dir and moves into
        // it.
        click(newFolder.findViewById(R.id.confrim));
        assertTrue(new File(sd, "Saved").isDirectory());
        assertEquals(new File(sd, "Saved"), dialog.getCurrentDir());

        click(dialog.findViewById(R.id.confirm));
        // The chosen folder is stored as its absolute path plus a trailing separator, and the
        // settings row shows the same text.
        assertEquals(sd.getAbsolutePath() + "/Saved/", prefs.getString("savingPath", null));
        assertEquals(sd.getAbsolutePath() + "/Saved/", row.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openingAFolderThatCannotBeListedShowsAnEmptyList() {
        File gone = new File(Environment.getExternalStorageDirectory(), "Gone");
        gone.mkdirs();
        SelectPathDialog dialog = openFolderPicker();
        int row = java.util.Arrays.asList(folderNames(dialog)).indexOf("Gone");
        gone.delete(); // removed meanwhile, so its listing is null
        click(((RecyclerView) dialog.findViewById(R.id.rvFiles)).getChildAt(row));
        assertEquals(gone, dialog.getCurrentDir());
        // A folder whose listing comes back null is shown as zero rows rather than failing.
        assertEquals(0, folderNames(dialog).length);
    }

    @Test
    public void newFolderWithAnExistingNameIsRefusedWithAToast() {
        new File(Environment.getExternalStorageDirectory(), "Music").mkdirs();
        SelectPathDialog dialog = openFolderPicker();
        File start = dialog.getCurrentDir();
        click(dialog.findViewById(R.id.newFolder));
        Dialog newFolder = ShadowDialog.getLatestDialog();
        ((EditText) newFolder.findViewById(R.id.name)).setText("Music");
        // The name matches an existing folder, so no folder is made.
        click(newFolder.findViewById(R.id.confrim));
        // the app's toast is a card holding the message
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(app.getString(R.string.directory_exists), ((TextView) toast.getChildAt(0)).getText().toString());
        // The name dialog stays open and the picker stays in its starting folder, so the user can
        // type another name.
        assertTrue(newFolder.isShowing());
        assertEquals(start, dialog.getCurrentDir());
    }

    @Test
    public void showInGallerySwitchCreatesAndDeletesTheNomediaMarker() {
        // The marker sits directly inside the saving folder, because the saving path ends in a
        // separator.
        File marker = new File(((App) app).getSettings().getSavingPath() + ".nomedia");
        CompoundButton gallery = (CompoundButton) view(R.id.saveToGallery);
        assertTrue(gallery.isChecked());
        // The switch starts on; turning it off writes the marker and turning it back on deletes
        // it, while the folder itself stays.
        click(gallery);
        assertTrue(marker.exists());
        click(gallery);
        assertFalse(marker.exists());
        assertTrue(marker.getParentFile().isDirectory());
    }

    @Test
    public void rateOpensTheStorePageAndShareSendsItsLink() {
        String url = "https://play.google.com/store/apps/details?id=com.dalnera.saver.pro";
        click(view(R.id.rate));
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(url, rate.getDataString());

        click(view(R.id.shareApp));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the checkout string, a newline, a space, then the store URL.
        assertEquals(app.getString(R.string.checkout) + "\n " + url, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
