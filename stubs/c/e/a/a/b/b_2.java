// Stands in for ExoMedia's OnCompletionListener under its obfuscated name, whose onCompletion() is a().
package c.e.a.a.b;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

public interface b_2 extends OnCompletionListener {
    void a();

    @Override
    default void onCompletion() {
        a();
    }
}
