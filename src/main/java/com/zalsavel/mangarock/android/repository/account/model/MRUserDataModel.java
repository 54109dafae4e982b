package com.zalsavel.mangarock.android.repository.account.model;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's cloud data document (MRUserDatas/&lt;user id&gt;): the library backups, the export
 * made for the web and the app settings. Read from and written to the document by field name.
 */
public class MRUserDataModel {
    /** The backups: each backup's key to its file. */
    public Map<String, String> backups;
    /** The one backup kept from before backups were keyed. */
    public Backup legacyBackup;
    /** The library exported for the web. */
    public Backup appExport;
    public Setting setting;

    public Map<String, String> getBackups() {
        return backups;
    }

    public void setBackups(Map<String, String> backups) {
        this.backups = backups;
    }

    /** A stored file and when it was made. */
    public static class Backup {
        public String file;
        public Date time;
    }

    /** The settings of each platform. */
    public static class Setting {
        public Android android;
    }

    /** The settings of the Android app. */
    public static class Android {
        public boolean groupBySource;
        public boolean migrateReminder;
        public Notification notification;
        public Viewer viewer;

        /**
         * The fields as a document map (the groups as maps of their own).
         */
        public Map<String, Object> toMapStore() {
            Map<String, Object> map = new HashMap<>();
            map.put("groupBySource", groupBySource);
            map.put("migrateReminder", migrateReminder);
            if (notification != null) {
                Map<String, Object> notificationMap = new HashMap<>();
                notificationMap.put("artwork", notification.artwork);
                notificationMap.put("favoriteUpdate", notification.favoriteUpdate);
                notificationMap.put("spins", notification.spins);
                notificationMap.put("stackNotification", notification.stackNotification);
                map.put("notification", notificationMap);
            }
            if (viewer != null) {
                Map<String, Object> viewerMap = new HashMap<>();
                viewerMap.put("autoBrightness", viewer.autoBrightness);
                viewerMap.put("autoLock", viewer.autoLock);
                viewerMap.put("consistentZoom", viewer.consistentZoom);
                viewerMap.put("newChapterHUD", viewer.newChapterHUD);
                viewerMap.put("switchModeWhenRotate", viewer.switchModeWhenRotate);
                viewerMap.put("readingDirection", viewer.readingDirection);
                viewerMap.put("readingMode", viewer.readingMode);
                map.put("viewer", viewerMap);
            }
            return map;
        }
    }

    /** Which notifications the user gets. */
    public static class Notification {
        public boolean artwork;
        public boolean favoriteUpdate;
        public boolean spins;
        public boolean stackNotification;
    }

    /** The reader's settings. */
    public static class Viewer {
        public boolean autoBrightness;
        public boolean autoLock;
        public boolean consistentZoom;
        public boolean newChapterHUD;
        public boolean switchModeWhenRotate;
        /** "auto", "ltr" or "rtl". */
        public String readingDirection;
        /** "horizontal" or "vertical". */
        public String readingMode;
    }
}
