// Stands in for firebase-messaging's FirebaseMessagingService (not served by the Maven registry): a plain
// Service that no message ever reaches, with the callbacks of the real one, each doing nothing:
// onMessageReceived, onDeletedMessages, onMessageSent, onSendError and onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String messageId) {
    }

    public void onSendError(String messageId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
