// Stands in for ExoMedia's OnErrorListener under its obfuscated name, whose onError(Exception) is
// a(Exception).
package c.e.a.a.b;

import com.devbrackets.android.exomedia.listener.OnErrorListener;

public interface c_2 extends OnErrorListener {
    boolean a(Exception e);

    @Override
    default boolean onError(Exception e) {
        return a(e);
    }
}
