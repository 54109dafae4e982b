/*
 * Waits for a connectivity broadcast that reports an active, connected network. It then
 * unregisters itself and calls initialize on the CFMobileManager it was built with, passing that
 * manager's stored context, clientKey, configJson and initRunnable. Broadcasts with no active
 * network, or a disconnected one, are ignored, and the receiver stays registered.
 */
package com.mireto.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalsavel.CFMobileManager;


/**
 * Broadcast receiver waiting for a connection to become available, then runs the
 * initialization again.
 */
public class ConnectionWaitReceiver extends BroadcastReceiver {
    public final static String TAG = ConnectionWaitReceiver.class.getSimpleName();

    private final CFMobileManager callback;

    public ConnectionWaitReceiver(CFMobileManager callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // Unregistering before initialize means later connectivity broadcasts cannot
                // trigger initialization again through this receiver.
                context.unregisterReceiver(this);
                // retry initialization now that a connection is available
                callback.initialize(callback.context, callback.clientKey, callback.configJson, callback.initRunnable);
            }
        } catch (Exception e) {
            // Any failure, including an unregister on a receiver that is not registered, is logged
            // through the shared singleton instead of being rethrown.
            CFMobileManager.getInstance().logError(getClass(), e);
        }
    }
}
