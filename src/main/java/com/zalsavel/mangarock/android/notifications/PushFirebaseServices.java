package com.zalsavel.mangarock.android.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import com.zalsavel.mangarock.android.app.R;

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
 * on, and shows a message that arrives and sends the queued push operations.
 */
public class PushFirebaseServices extends FirebaseMessagingService {
    private static final Logger LOG = Logger.builder().tag("PushFirebaseServices").build();
    static final String PUSH_ENABLED = "push-enabled";
    static final String CHANNEL_ID = "push";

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
     * A message with a title or body is shown as a notification that opens the app. Any message
     * from the push server sends the queued push operations now.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        LOG.debug("Push message received: %s", message.getData());
        showNotification(this, message.getData());
        PushServices.scheduler().enqueueSyncWorker();
    }

    static void showNotification(Context context, Map<String, String> data) {
        String title = data.get("title");
        String body = data.get("body");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.settings_section_notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
