// Stands in for firebase-messaging's FirebaseMessagingService (not served by the Maven registry): a plain
// Service that no message ever reaches. Its callbacks carry the obfuscated names the app overrides:
// a(RemoteMessage) on a message, a() on deleted messages, a(String) and b(String) on a message sent and on
// a new token, a(String, Exception) on a send error.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.g.c.g.b_2;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a() {
    }

    public void a(b_2 message) {
    }

    public void a(String value) {
    }

    public void a(String messageId, Exception exception) {
    }

    public void b(String value) {
    }
}
