package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.dalnera.saver.pro.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colour lookups driven by the dark theme flag. The primary and accent resources swap roles
 * between the themes.
 */
public final class ThemeColors {
    public final Context context;


    /**
     * Read once in the constructor, so a later preference change is not seen by this instance.
     */
    public boolean darkTheme;

    public final int getPrimaryColor() {
        return this.darkTheme ? (ContextCompat.getColor(this.context, R.color.colorPrimary)) : (ContextCompat.getColor(this.context, R.color.colorAccent));
    }

    public final int getToolbarColor() {
        return this.darkTheme ? ContextCompat.getColor(this.context, R.color.colorPrimary) : ContextCompat.getColor(this.context, R.color.colorAccent);
    }

    public final int getAccentColor() {
        return this.darkTheme ? ContextCompat.getColor(this.context, R.color.colorAccent) : ContextCompat.getColor(this.context, R.color.colorPrimary);
    }

    public final int getTextColor() {
        return this.darkTheme ? ContextCompat.getColor(this.context, R.color.colorPrimary) : ContextCompat.getColor(this.context, R.color.colorAccent);
    }

    public ThemeColors(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            this.context = context;
            SharedPreferences settings = this.context.getSharedPreferences("app", 0);
            Intrinsics.checkExpressionValueIsNotNull(settings, "context.getSharedPrefere…p\", Context.MODE_PRIVATE)");
            // Missing key means the light theme.
            this.darkTheme = settings.getBoolean("isDarkTheme", false);
        }
    }
}
