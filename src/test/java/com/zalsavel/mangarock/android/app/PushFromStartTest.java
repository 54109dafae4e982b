/*
 * Drives the push path from a started app: the test marks the active network validated, favorites
 * title 1001, and waits for the request queue to fill. It then hands PushFirebaseServices a
 * message directly and checks the posted notification. Finally it polls the server until the
 * queued token and topic reach it.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;
import com.zalsavel.mangarock.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import zalsavel.FavoriteStore;
import zalsavel.RequestCacheManager;

/**
 * From the program's start: the start queues the push token, a favorite queues its title's topic, and
 * a push message shows a notification and sends the queue to the push server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void aMessageShowsItselfAndSendsTheTokenAndTheFavoritesTopics() throws Exception {
        Activity home = FromStart.home();
        // The sync worker waits for a validated network.
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities go on the network the shadow reports as active, so a check of the
        // active network sees it as both internet-capable and validated; without both, the final
        // wait on the server would time out.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        FavoriteStore.getInstance().setFavorite(1001, true).blockingFirst();
        // At least two, not exactly two, so any extra queued request does not fail the wait; it
        // must pass before the message is delivered.
        FromStart.waitFor(() -> RequestCacheManager.getInstance().pendingRequests.size() >= 2);

        // create() runs the service's onCreate; onMessageReceived is then called directly, with
        // the title and body carried as data entries.
        PushFirebaseServices service = Robolectric.buildService(PushFirebaseServices.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push").addData("title", "The Paper Lighthouse")
                .addData("body", "Chapter 3 is out").build());
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        // Exactly one: the message must post one notification, and nothing earlier in the start
        // may have posted another.
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Chapter 3 is out", shown.extras.getString(Notification.EXTRA_TEXT));

        String token = FirebaseInstanceId.getInstance().getToken();
        ReplacementServer server = ReplacementServer.ensureStarted();
        // Sending happens off the test thread, so the server is polled; title 1001's topic is
        // named mrs-serie-1001. The last registered token is compared because the server's list
        // can hold earlier registrations.
        FromStart.waitFor(() -> server.pushTopics(token).contains("mrs-serie-1001"));
        assertEquals(token, server.pushTokens().get(server.pushTokens().size() - 1));
    }
}
