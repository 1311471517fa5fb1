// Stands in for kotlin.jvm.internal.DefaultConstructorMarker under its obfuscated name: the type of the
// extra, always null, constructor argument of the first commit's synthetic constructors.
package g.b.b;

public final class b_2 {
    private b_2() {
    }
}
