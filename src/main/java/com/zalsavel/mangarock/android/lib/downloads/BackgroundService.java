package com.zalsavel.mangarock.android.lib.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * The service the chapter downloads run in, in the foreground while it works. This part holds
 * only the resume the launcher sends (ACTION_DOWNLOAD_SERVICE_RESUME): the download handler goes
 * on, and the service stops again when it has nothing left to run.
 */
public class BackgroundService extends Service {
    public static final String ACTION_DOWNLOAD_SERVICE_RESUME = "com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME";
    static final String CHANNEL_ID = "downloads";
    static final int NOTIFICATION_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService: the service must go to the foreground at once.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (intent != null && ACTION_DOWNLOAD_SERVICE_RESUME.equals(intent.getAction())) {
            // in the foreground until the download handler has nothing left to run
            DownloadHandler.getInstance().idle().firstElement().subscribe(idle -> {
                stopForeground(true);
                stopSelf(startId);
            });
            DownloadHandler.getInstance().resume();
            return START_NOT_STICKY;
        }
        stopForeground(true);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(com.zalsavel.mangarock.android.app.R.string.main_tab_downloads),
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(com.zalsavel.mangarock.android.app.R.string.main_tab_downloads))
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
