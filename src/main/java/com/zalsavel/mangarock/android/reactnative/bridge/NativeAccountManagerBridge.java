package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.lib.parse.RockChange;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AccountChangeConsumer;
import zalsavel.AccountChangeResultConsumer;
import zalsavel.AccountManagerCallable;
import zalsavel.AccountServicesProvider;
import zalsavel.Injector;
import zalsavel.RejectPromiseConsumer;

/**
 * The account screen's native module for the signed-in account: who it is (getAccount), and the
 * rocks waiting for it (getPendingChange: the change is claimed and given with the account).
 */
public class NativeAccountManagerBridge extends ReactContextBaseJavaModule {

    public NativeAccountManagerBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAccountManager";
    }

    /**
     * Resolves the account as a map: signedIn, userId, email, displayName.
     */
    @ReactMethod
    public void getAccount(Promise promise) {
        accountMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountChangeResultConsumer(this, promise, null), new RejectPromiseConsumer(promise));
    }

    /**
     * Claims the rocks waiting for the account and resolves the account's map with the change:
     * amount (the rocks given) and balance (after it).
     */
    @ReactMethod
    public void getPendingChange(Promise promise) {
        Injector.instance.repositoryManager().rockRepository.getPendingChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountChangeConsumer(this, promise), new RejectPromiseConsumer(promise));
    }

    /**
     * The account manager the module reads the account from.
     */
    public static AccountServicesProvider getAccountManager() {
        return AccountServicesProvider.getInstance();
    }

    /**
     * A change came: the account's map is read and given with it.
     */
    public static void handleAccountChange(NativeAccountManagerBridge bridge, Promise promise, RockChange change) {
        accountMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountChangeResultConsumer(bridge, promise, change), new RejectPromiseConsumer(promise));
    }

    /**
     * Resolves the account's map, with the change's amount and balance when there is one.
     */
    public static void resolveAccountChange(NativeAccountManagerBridge bridge, Promise promise, RockChange change, WritableMap accountMap) {
        if (change != null) {
            accountMap.putInt("amount", change.amount);
            accountMap.putInt("balance", change.balance);
        }
        promise.resolve(accountMap);
    }

    private static Observable<WritableMap> accountMap() {
        return Observable.fromCallable(AccountManagerCallable.INSTANCE).map(new Function<Object, WritableMap>() {
            @Override
            public WritableMap apply(Object manager) {
                AccountServicesProvider account = (AccountServicesProvider) manager;
                WritableMap map = Arguments.createMap();
                map.putBoolean("signedIn", account.isLoggedIn());
                map.putString("userId", account.getUserId());
                map.putString("email", account.getEmail());
                map.putString("displayName", account.getUsername());
                return map;
            }
        });
    }
}
