/*
 * Resolves colour resources for the theme choice, which is read once from the "isDarkTheme" key of
 * the "app" preferences when the object is built. A later change to that key is not seen by an
 * existing instance. The theme only swaps two resources: in dark mode primary is colorPrimary and
 * accent is colorAccent, and in light mode the reverse. Every other getter forwards to one of
 * these two, to the text colour, or to the fixed hint colour.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.dalnera.saver.pro.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeColors {
    public final Context context;


    /**
     * Set only in the constructor; false, the light theme, when the key is missing.
     */
    public boolean darkTheme;

    /**
     * Example: with darkTheme false this returns colorAccent, and getAccentColor returns
     * colorPrimary.
     */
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
        // Both branches resolve R.color.textColor, so the result is the same in either theme.
        return this.darkTheme ? ContextCompat.getColor(this.context, R.color.textColor) : ContextCompat.getColor(this.context, R.color.textColor);
    }

    public final int textColor() {
        return getTextColor();
    }

    public final int primaryColor() {
        return getPrimaryColor();
    }

    public final int accentColor() {
        return getAccentColor();
    }

    /** Hints: a grey that reads on the background and on cards in both themes. */
    public final int hintColor() {
        return ContextCompat.getColor(this.context, R.color.hintColor);
    }

    /** Cards and the selected tab's fill stand out on the accent colour. */
    public final int cardBackgroundColor() {
        return getAccentColor();
    }

    /**
     * Card, indicator and progress colours all forward to the accent value, so they follow the
     * same theme swap.
     */
    public final int getCardColor() {
        return getAccentColor();
    }

    public final int getIndicatorColor() {
        return getAccentColor();
    }

    /**
     * Background, progress track and the selected tab's text all use the primary value, so they
     * flip together with the theme.
     */
    public final int backgroundColor() {
        return getPrimaryColor();
    }

    public final int progressColor() {
        return getAccentColor();
    }

    public final int progressBackgroundColor() {
        return getPrimaryColor();
    }

    /** The selected tab's title, on the indicator's accent fill. */
    public final int getSelectedColor() {
        return getPrimaryColor();
    }

    public final int getSelectedTextColor() {
        return getPrimaryColor();
    }

    public final int getNormalColor() {
        return getTextColor();
    }

    public ThemeColors(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            this.context = context;
            SharedPreferences settings = this.context.getSharedPreferences("app", 0);
            Intrinsics.checkExpressionValueIsNotNull(settings, "context.getSharedPrefere…p\", Context.MODE_PRIVATE)");
            this.darkTheme = settings.getBoolean("isDarkTheme", false);
        }
    }
}
