package c.l.a.a;

public final class b_2 extends d_2 {
    /**
     * Always passes a null marker. The d_2 constructor shown does not read it.
     */
    public b_2() {
        super(null);
    }
}
