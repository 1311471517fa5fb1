/*
 * Checks App's start-up wiring and its locale handling. The settings and API that App exposes must
 * be the same instances that the AppComponentImpl providers return. applyLocale reads the "locale"
 * key from the "app" preferences and applies it to the resources.
 */
package com.dalnera.saver.pro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.base.AppComponentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startBuildsTheGraphAndInjectsSettingsAndApi() {
        App app = (App) RuntimeEnvironment.getApplication();
        AppComponentImpl component = (AppComponentImpl) app.getComponent();
        // assertSame checks identity, so a copy or a second instance would fail.
        assertSame(component.preferencesProvider.get(), app.getSettings());
        assertSame(component.apiServiceProvider.get(), app.api);
        assertSame(app.api, component.apiService());
        assertNotNull(component.getThemeColors());
    }

    @Test
    public void storedLocaleIsAppliedToTheResources() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so applyLocale reads the new value.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("locale", "fr").commit();
        App.applyLocale(app);
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());

        // An empty value keeps the language the resources already have.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("locale", "").commit();
        // Applying after the empty value still leaves French.
        App.applyLocale(app);
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());
    }
}
