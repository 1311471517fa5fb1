package a.a.a.b;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.room.util.CursorUtil;

/**
 * Stand-in for the R8-merged static holder that the decompiled files call under this name: each
 * overload hands on to the served library method it stands for.
 */
public final class c_2 {
    private c_2() {
    }

    public static int a(Cursor cursor, String columnName) {
        return CursorUtil.getColumnIndexOrThrow(cursor, columnName);
    }

    public static Drawable c(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void b(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    public static void a(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }
}
