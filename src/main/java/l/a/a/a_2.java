package l.a.a;

import c.g.d.H;
import c.g.d.p;

import i.N;
import i.Q;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.d_2;
import l.r;

/**
 * Builds request and response converters that share one p, each using the adapter looked up for
 * the declared type.
 */
public final class a_2 extends d_2.a_2 {

    @Override
    public d_2<?, N> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, r retrofit) {
        H<?> adapter = a.a(new c.g.d.c.a_2(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public d_2<Q, ?> a(Type type, Annotation[] annotations, r retrofit) {
        H<?> adapter = a.a(new c.g.d.c.a_2(type));
        return new c_2<>(a, adapter);
    }

    public final p a;

    public a_2(p gson) {
        this.a = gson;
    }
}
