/*
 * Finishes a sign-in that MCLBridgeModuleBridge.login starts. A failed sign-in rejects the promise
 * with code LOGIN_ERROR. A successful one first syncs the account on the io threads, then passes
 * the outcome to the consumers on the main thread.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AccountServicesProvider;
import zalsavel.BridgeLoginConsumer;
import zalsavel.LoginRejectConsumer;

/**
 * The end of a sign-in of MCLBridgeModuleBridge: reads the signed-in user's documents, then
 * settles the promise.
 */
public final class MCLBridgeModuleBridge$3 {
    public final MCLBridgeModuleBridge bridgeModule;

    MCLBridgeModuleBridge$3(MCLBridgeModuleBridge bridgeModule) {
        this.bridgeModule = bridgeModule;
    }

    public static void handleLoginCompletion(MCLBridgeModuleBridge$3 callback, Activity activity, Promise promise, Task task) {
        if (!task.isSuccessful()) {
            onLoginError(callback, promise, task.getException());
            return;
        }
        // The promise stays pending until syncAccount finishes, so JS hears of a sign-in only
        // after the account has synced.
        AccountServicesProvider.getInstance().syncAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BridgeLoginConsumer(callback, promise), new LoginRejectConsumer(callback, promise));
    }

    public static void onLoginError(MCLBridgeModuleBridge$3 callback, Promise promise, Throwable error) {
        // When the task carries no exception, error is null and the fixed text is used as the
        // message.
        MCLBridgeModuleBridge.LOG.warn(error, "sign-in failed");
        promise.reject("LOGIN_ERROR", error == null ? "sign-in failed" : error.getMessage(), error);
    }
}
