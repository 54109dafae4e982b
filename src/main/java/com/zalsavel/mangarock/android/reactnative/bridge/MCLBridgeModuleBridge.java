package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AccountServicesProvider;
import zalsavel.BridgeBooleanConsumer;
import zalsavel.BridgeErrorConsumer;
import zalsavel.BridgeLoginCompleteListener;
import zalsavel.Logger;

/**
 * The account screen's native module (the cloud account of the React Native account screen):
 * signs in, signs up and signs out with an e-mail and password. Each call settles its promise:
 * true once the account's documents were read (or the user signed out), or a rejection with the
 * failure's message.
 */
public class MCLBridgeModuleBridge extends ReactContextBaseJavaModule {
    static final Logger LOG = Logger.builder().tag("RNCloudAccount").build();

    public MCLBridgeModuleBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MCLBridgeModule";
    }

    @ReactMethod
    public void login(String email, String password, Promise promise) {
        Activity activity = getCurrentActivity();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new BridgeLoginCompleteListener(new MCLBridgeModuleBridge$3(this), activity, promise));
    }

    /**
     * Makes the account (its document, shown by the e-mail's name) and signs in to it.
     */
    @ReactMethod
    public void signUp(String email, String password, Promise promise) {
        MCLBridgeModuleBridge$1 callback = new MCLBridgeModuleBridge$1(this);
        AccountServicesProvider account = AccountServicesProvider.getInstance();
        String name = email == null || email.indexOf('@') < 0 ? email : email.substring(0, email.indexOf('@'));
        account.registerAccount(account.getUserId(), email, name, null, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BridgeBooleanConsumer(callback, promise), new BridgeErrorConsumer(callback, promise));
    }

    @ReactMethod
    public void logout(Promise promise) {
        MCLBridgeModuleBridge$1 callback = new MCLBridgeModuleBridge$1(this);
        AccountServicesProvider.getInstance().clearSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BridgeBooleanConsumer(callback, promise), new BridgeErrorConsumer(callback, promise));
    }

    /**
     * The user signed in and their documents were read.
     */
    public void onLoginSuccess(Promise promise) {
        LOG.info("signed in as %s", AccountServicesProvider.getInstance().getUserId());
        promise.resolve(true);
    }
}
