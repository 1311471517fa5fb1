// Stands in for firebase-messaging's RemoteMessage (not served by the Maven registry): no message ever
// arrives, so it carries nothing.
package com.google.firebase.messaging;

public class RemoteMessage {
}
