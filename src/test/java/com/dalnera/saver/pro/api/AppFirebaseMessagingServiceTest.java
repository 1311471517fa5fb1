/*
 * Checks that the manifest routes the messaging-event action in this package to exactly one
 * service, AppFirebaseMessagingService. It then creates that service and calls each of its
 * callbacks in turn. The final assertions show that none of the callbacks posts a notification,
 * starts an activity or starts a service.
 */
package com.dalnera.saver.pro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void manifestRegistersItForMessagingEventsAndEveryCallbackDropsTheEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to services that this app's package declares.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, found.size());
        assertEquals(AppFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);

        FirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class, event).create().get();
        service.onNewToken("token");
        // An empty message is enough, because the assertions below only check for side effects.
        service.onMessageReceived(new RemoteMessage());
        service.onMessageSent("1");
        service.onSendError("2", new Exception("not sent"));
        service.onDeletedMessages();
        // Each check reads the shadows' queues, which would hold anything any callback had posted
        // or started.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
