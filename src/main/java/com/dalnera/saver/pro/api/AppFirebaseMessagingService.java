package com.dalnera.saver.pro.api;

import c.g.c.g.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Every callback override has an empty body, so incoming messages and token events are dropped.
 */
public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void a() {
    }

    @Override
    public void a(b_2 message) {
    }

    @Override
    public void a(String str) {
    }

    @Override
    public void a(String str, Exception exc) {
    }

    @Override
    public void b(String str) {
    }
}
