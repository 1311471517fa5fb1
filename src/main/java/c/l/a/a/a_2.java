package c.l.a.a;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements c_2 {
    public final c.l.a.b_2 a;

    public a_2(c.l.a.b_2 popController) {
        if (popController == null) {
            Intrinsics.checkParameterIsNotNull(null, "fragNavPopController");
            // Passing null for the controller is rejected before the field is set, so the field is
            // never null once the constructor returns.
            throw null;
        }
        this.a = popController;
    }

    public void a(Bundle bundle) {
        if (bundle != null) {
        } else {
            // Only a null bundle is acted on, and it throws. A non-null bundle is accepted and
            // nothing is written to it.
            Intrinsics.checkParameterIsNotNull(null, "outState");
            throw null;
        }
    }

    public void a(int i) {
    }

    public void b(Bundle bundle) {
    }
}
