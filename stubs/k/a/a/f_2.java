// Stands in for Anko's AsyncKt under its obfuscated name, handing on to org.jetbrains.anko's doAsync and
// uiThread (org/jetbrains/anko/Async.kt).
package k.a.a;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class f_2 {
    private f_2() {
    }

    /** doAsync(receiver, task) with the default exception handler: a(receiver, null, task, 1). */
    public static Future a(Object receiver, Function1 exceptionHandler, Function1 task, int defaults) {
        return AsyncKt.a(receiver, exceptionHandler, task, defaults);
    }

    /** uiThread(context, f). */
    public static boolean a(a_2 context, Function1 f) {
        return AsyncKt.a((AnkoAsyncContext) context, f);
    }
}
