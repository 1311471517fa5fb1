// Stands in for Play services ads' AdRequest under its obfuscated name; a_2 is its Builder, a() build().
package c.g.b.b.a;

import com.google.android.gms.ads.AdRequest;

public class d_2 extends AdRequest {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
