// Stands in for Play services ads' AdListener under its obfuscated name: d() on loaded, a(int) on failing
// to load, a(), c() and e() on closed, opened and leaving the app. No ad ever loads here, so none is called.
package c.g.b.b.a;

import com.google.android.gms.ads.AdListener;

public abstract class b_2 extends AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
