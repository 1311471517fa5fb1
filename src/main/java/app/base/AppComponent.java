package app.base;

import app.api.Api;

/**
 * The dependency graph as its users see it; AppComponentImpl holds the actual bindings.
 */
public interface AppComponent {
    ThemeColors getThemeColors();

    Preferences getPreferences();

    Api apiService();
}
