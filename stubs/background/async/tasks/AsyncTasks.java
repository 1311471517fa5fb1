// Stands in for Anko's AsyncKt under the name the app.share.preview files use, handing on to
// org.jetbrains.anko's doAsync and uiThread (org/jetbrains/anko/Async.kt).
package background.async.tasks;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class AsyncTasks {
    private AsyncTasks() {
    }

    /** doAsync(receiver, task) with the default exception handler: runInBackground(receiver, null, task, 1). */
    public static Future runInBackground(Object receiver, Function1 exceptionHandler, Function1 task, int defaults) {
        return AsyncKt.a(receiver, exceptionHandler, task, defaults);
    }

    /** uiThread(context, f). */
    public static boolean runOnUiThread(AsyncContext context, Function1 f) {
        return AsyncKt.a((AnkoAsyncContext) context, f);
    }
}
