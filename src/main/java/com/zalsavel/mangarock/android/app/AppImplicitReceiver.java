package com.zalsavel.mangarock.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import zalsavel.NetworkPolicy;

/**
 * Connectivity changes (registered at runtime by AppInitializer). When the device is connected
 * again, the download queue is run again, so downloads held back for want of a network go on;
 * downloads the user paused stay paused.
 */
public class AppImplicitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkPolicy.isConnected()) {
            return;
        }
        DownloadHandler handler = DownloadHandler.getInstance();
        if (!handler.isPaused() && handler.getTaskCount() > 0) {
            handler.resume();
        }
    }
}
