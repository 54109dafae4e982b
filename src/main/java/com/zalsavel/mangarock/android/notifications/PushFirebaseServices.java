package com.zalsavel.mangarock.android.notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AppPreferences;
import zalsavel.Logger;
import zalsavel.PushEnabledConsumer;
import zalsavel.PushErrorConsumer;
import zalsavel.PushServices;
import zalsavel.PushTopicsSync;
import zalsavel.TokenCheckFunction;

/**
 * The app's Firebase messaging service. It registers this device's push token with the push server
 * (through the queue SyncWorker sends), keeps the device's Firebase topics up to date once push is
 * on, and sends the queued push operations when a message arrives.
 */
public class PushFirebaseServices extends FirebaseMessagingService {
    private static final Logger LOG = Logger.builder().tag("PushFirebaseServices").build();
    static final String PUSH_ENABLED = "push-enabled";

    /**
     * Registers the current token; the app calls this when it starts.
     */
    public static void registerPush() {
        registerToken(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * The token is queued for the push server only while the app config enables push and the token
     * is not empty; setPushEnabled gets the outcome.
     */
    static void registerToken(String token) {
        Observable.just(token == null ? "" : token)
                .observeOn(Schedulers.io())
                .flatMap(new TokenCheckFunction(PushServices.subscriptionManager()))
                .subscribe(PushEnabledConsumer.INSTANCE, PushErrorConsumer.INSTANCE);
    }

    /**
     * TRUE when the token went into the queue: push is on, and the device's Firebase topics are
     * brought in line with the app's. FALSE when push is off or there is no token.
     */
    public static void setPushEnabled(Boolean enabled) {
        AppPreferences.putBoolean(PUSH_ENABLED, enabled);
        if (enabled) {
            PushTopicsSync.verifyTopics();
        }
    }

    public static void handleError(Throwable error) {
        LOG.error(error, "Push registration failed");
    }

    @Override
    public void onNewToken(String token) {
        registerToken(token);
    }

    /**
     * Any message from the push server sends the queued push operations now.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        LOG.debug("Push message received: %s", message.getData());
        PushServices.scheduler().enqueueSyncWorker();
    }
}
