package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.Task;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AccountServicesProvider;
import zalsavel.BridgeBooleanConsumer;
import zalsavel.BridgeErrorConsumer;

/**
 * The end of a sign-up or sign-out of MCLBridgeModuleBridge: settles the promise with the result,
 * or rejects it with the failure.
 */
public final class MCLBridgeModuleBridge$1 {
    public final MCLBridgeModuleBridge bridgeModule;

    MCLBridgeModuleBridge$1(MCLBridgeModuleBridge bridgeModule) {
        this.bridgeModule = bridgeModule;
    }

    /**
     * A sign-up ended: when it made the account (and signed in), the new user's documents are read.
     */
    public static void handleCompletion(MCLBridgeModuleBridge$1 callback, BaseActivity activity, Promise promise, Task task) {
        if (!task.isSuccessful()) {
            rejectWithError(callback, promise, task.getException());
            return;
        }
        AccountServicesProvider.getInstance().syncAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BridgeBooleanConsumer(callback, promise), new BridgeErrorConsumer(callback, promise));
    }

    public static void resolveResult(MCLBridgeModuleBridge$1 callback, Promise promise, Boolean result) {
        promise.resolve(result);
    }

    public static void rejectWithError(MCLBridgeModuleBridge$1 callback, Promise promise, Throwable error) {
        MCLBridgeModuleBridge.LOG.warn(error, "account call failed");
        promise.reject("ACCOUNT_ERROR", error == null ? "account call failed" : error.getMessage(), error);
    }
}
