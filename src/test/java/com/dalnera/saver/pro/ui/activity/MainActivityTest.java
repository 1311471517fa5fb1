package com.dalnera.saver.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.saver.share.HomeFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalnera.saver.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsOnHomeWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertTrue(activity.getCurrentFragment().isVisible());
        AHBottomNavigation bar = activity.findViewById(R.id.bottomNavigation);
        assertEquals(0, bar.getCurrentItem());
        ViewGroup items = (ViewGroup) bar.getChildAt(0);
        String[] titles = {"Home", "Search", "Downloads", "Settings"};
        assertEquals(titles.length, items.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) ((ViewGroup) items.getChildAt(i)).getChildAt(1);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
