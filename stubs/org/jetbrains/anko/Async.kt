// Stands in for org.jetbrains.anko:anko-commons' doAsync / uiThread (not served by the Maven registry):
// doAsync runs a task on a background thread; inside it, uiThread runs code on the main thread with the
// receiver, unless the receiver (only weakly held) is gone. A task may return anything (the services pass
// Java Function1 objects). The Java callers' names a(...) are here too; k.a.a.f_2 and
// background.async.tasks.AsyncTasks hand on to these.
@file:JvmName("AsyncKt")
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The task's receiver: also what the Java callers cast it to, k.a.a.a_2 or AsyncContext. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>) : k.a.a.a_2, background.async.tasks.AsyncContext

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

private val mainHandler = Handler(Looper.getMainLooper())

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Any?): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            if (exceptionHandler != null) exceptionHandler(e) else Log.e("doAsync", "task failed", e)
        }
    }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        mainHandler.post { f(receiver) }
    }
    return true
}

/** doAsync as the Java callers call it: a(receiver, null, task, 1), the last argument marking defaults. */
@JvmName("a")
fun <T> doAsyncFromJava(receiver: T, exceptionHandler: ((Throwable) -> Unit)?, task: AnkoAsyncContext<T>.() -> Any?, defaults: Int): Future<Unit> =
    receiver.doAsync(exceptionHandler, task)

/** uiThread as the Java callers call it: a(context, f). */
@JvmName("a")
fun <T> uiThreadFromJava(context: AnkoAsyncContext<T>, f: (T) -> Unit): Boolean = context.uiThread(f)
