// Stands in for ExoMedia's OnPreparedListener under its obfuscated name, whose onPrepared() is a().
package c.e.a.a.b;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public interface d_2 extends OnPreparedListener {
    void a();

    @Override
    default void onPrepared() {
        a();
    }
}
