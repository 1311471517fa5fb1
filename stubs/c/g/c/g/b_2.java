// Stands in for firebase-messaging's RemoteMessage under its obfuscated name: no message ever arrives.
package c.g.c.g;

public class b_2 {
}
