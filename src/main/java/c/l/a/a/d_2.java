package c.l.a.a;

public abstract class d_2 {
    /**
     * The marker argument is ignored here and nothing is stored.
     */
    public d_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
