package com.dalnera.saver.pro.api;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Every callback override has an empty body, so incoming messages and token events are dropped.
 */
public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public void onMessageSent(String str) {
    }

    @Override
    public void onSendError(String str, Exception exc) {
    }

    @Override
    public void onNewToken(String str) {
    }
}
