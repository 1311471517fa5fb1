// Stands in for FragNav's FragNavTabHistoryController (com.ncapdevi.fragnav.tabhistory, not served by the
// Maven registry), under the obfuscated name the first commit's c/l/a/a/a_2 implements: what the
// navigator tells its tab history on saving state, switching tab and restoring state.
package c.l.a.a;

import android.os.Bundle;

public interface c_2 {
    void a(Bundle outState);

    void a(int index);

    void b(Bundle savedInstanceState);
}
