/*
 * Supplies objects to the component. Each call to getPreferences or getThemeColors builds a new
 * object, while getDatabase returns AppDatabase.getInstance. The constructor's context is kept for
 * ContextFactory. Sharing comes from AppComponentImpl, which caches Preferences and the database
 * but not ThemeColors.
 */
package app.base;

import android.content.Context;

import com.dalnera.saver.pro.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public final Context context;

    public final AppDatabase getDatabase(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            return AppDatabase.getInstance(context);
        }
    }

    public final Preferences getPreferences(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            return new Preferences(context);
        }
    }

    public final ThemeColors getThemeColors(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            return new ThemeColors(context);
        }
    }

    public AppModule(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            this.context = context;
        }
    }
}
