/*
 * Keeps one ongoing download notification, under a fixed id, in step with the download queue.
 * Queue changes and progress calls update the state and then redraw the notification through show,
 * which replaces the one already posted. Every public method is synchronized on the single shared
 * instance, so calls from several threads see a consistent queue and current manga.
 */
package com.zalsavel.mangarock.android.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import zalsavel.DownloadNotifier;

/**
 * The ongoing notification of the chapter downloads: the manga being downloaded with the progress
 * of its chapter, paused or not, and how many mangas wait after it. It is shown while a manga is
 * queued and taken down when the last one leaves.
 */
public class DownloadNotifierImpl implements DownloadNotifier {
    public static final String CHANNEL_ID = "downloads";
    /**
     * One fixed id, so each notify replaces the notification already shown instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1001;

    /**
     * The shared instance, created on first use by getInstance.
     */
    private static DownloadNotifierImpl sInstance;

    public Gson mGson;

    private final Context context;
    private final NotificationManager manager;
    /**
     * Keyed by manga id. Putting an id again replaces its info but keeps its first place, and
     * insertion order decides which manga is shown when none is current.
     */
    private final Map<Integer, MangaInfo> queue = new LinkedHashMap<>();
    /**
     * -1 means no manga is current.
     */
    private int currentMangaId = -1;
    private int progress;
    private boolean paused;
    /**
     * Set by every show and cleared by cancel. setPaused and remove redraw only while it is set,
     * so they do not bring back a cancelled notification. setProgress, updateProgress and the
     * enqueue methods always show.
     */
    private boolean running;

    public DownloadNotifierImpl(Context context) {
        // Holds the application context, which lives as long as the shared instance.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the first caller's context is used. Later calls get the same instance and ignore their
     * argument.
     */
    public static synchronized DownloadNotifierImpl getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadNotifierImpl(context);
        }
        return sInstance;
    }

    @Override
    public synchronized void setProgress(int pos) {
        // Always redraws, even after cancel, so a progress report turns running back on.
        progress = pos;
        show();
    }

    @Override
    public synchronized void setPaused(boolean bPause) {
        paused = bPause;
        if (running) {
            show();
        }
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public synchronized Notification getNotification() {
        // Channels exist only from Android O. The channel is created on the first build and reused
        // after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.main_tab_downloads), NotificationManager.IMPORTANCE_LOW));
        }
        MangaInfo current = queue.get(currentMangaId);
        // If the current manga was never set or has been removed, the first manga queued is shown.
        // With an empty queue, the generic downloads title is used instead.
        if (current == null && !queue.isEmpty()) {
            current = queue.values().iterator().next();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(current != null && current.mangaName != null ? current.mangaName
                        : context.getString(R.string.main_tab_downloads))
                .setContentText(context.getString(paused ? R.string.download_downloading_item_Paused
                        : R.string.download_downloading_item_Downloading))
                .setOngoing(!paused)
                .setOnlyAlertOnce(true)
                .setProgress(100, progress, false);
        // Counts the mangas waiting behind the shown one. For example, 3 queued shows 2 queued.
        if (queue.size() > 1) {
            builder.setSubText(context.getString(R.string.download_d_queuing, queue.size() - 1));
        }
        return builder.build();
    }

    /**
     * Not synchronized itself, but called only from synchronized methods, which already hold the
     * lock.
     */
    private void show() {
        running = true;
        manager.notify(NOTIFICATION_ID, getNotification());
    }

    @Override
    public synchronized void cancel() {
        running = false;
        manager.cancel(NOTIFICATION_ID);
    }

    @Override
    public synchronized void remove(int mangaId) {
        // Removing an id that is not queued changes nothing but the redraw below.
        queue.remove(mangaId);
        // If the removed manga was current, the next build falls back to the first remaining
        // manga, starting from 0 progress.
        if (currentMangaId == mangaId) {
            currentMangaId = -1;
            progress = 0;
        }
        // The last manga leaving always takes the notification down, even if it was not running.
        if (queue.isEmpty()) {
            cancel();
        } else if (running) {
            show();
        }
    }

    /**
     * The manga now downloading; its chapter starts from no progress.
     */
    @Override
    public synchronized void updateProgress(int priority, int mangaId) {
        // Progress is reset only when the manga changes. For example, current 7 with
        // updateProgress(…, 7) keeps its progress, while updateProgress(…, 9) starts at 0.
        if (currentMangaId != mangaId) {
            currentMangaId = mangaId;
            progress = 0;
        }
        show();
    }

    @Override
    public synchronized void enqueueAll(Collection<MangaInfo> list) {
        // A repeated id overwrites its entry in place. An empty collection still shows the
        // notification.
        for (MangaInfo info : list) {
            queue.put(info.mangaId, info);
        }
        show();
    }

    @Override
    public synchronized void enqueue(MangaInfo info) {
        // Shows the notification even when the queue was empty before, which turns running on.
        queue.put(info.mangaId, info);
        show();
    }

    @Override
    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }
}
