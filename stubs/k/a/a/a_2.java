// Stands in for Anko's AnkoAsyncContext under its obfuscated name: the context that
// org.jetbrains.anko's doAsync hands to its task is one (org/jetbrains/anko/Async.kt).
package k.a.a;

public interface a_2 {
}
