package g.b.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the name under which the decompiled files call Kotlin's kotlin.jvm.internal.Intrinsics
 * (the stdlib is served): each overload hands on to the public Intrinsics method it stands for.
 */
public final class d_2 {
    private d_2() {
    }

    /** A `!!` on null. */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** A non-null parameter that is null. */
    public static void a(String paramName) {
        Intrinsics.checkParameterIsNotNull(null, paramName);
    }

    /** A lateinit property read before it was set. */
    public static void c(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
