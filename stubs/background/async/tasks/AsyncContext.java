// Stands in for Anko's AnkoAsyncContext under the name the app.share.preview files use: the context that
// org.jetbrains.anko's doAsync hands to its task is one (org/jetbrains/anko/Async.kt).
package background.async.tasks;

public interface AsyncContext {
}
