package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.zendesk.MRZopimChatActivity;
import com.zopim.android.sdk.api.ZopimChat;

import io.reactivex.Flowable;
import zalsavel.Injector;
import zalsavel.SocialAuthService;
import zalsavel.SupportHelper;
import zalsavel.ZenDeskErrorCallback;
import zalsavel.ZenDeskStringCallback;

/**
 * React Native module "NativeZenDesk": the support screens of the JS side. It opens the help
 * centre and the live chat, and signs the user in to support with the account's token.
 */
public class NativeZenDeskBridge extends BaseBridge {

    public NativeZenDeskBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeZenDesk";
    }

    /**
     * Opens the help centre on the articles with the label. With no activity nothing is shown and
     * the promise resolves to false.
     */
    @ReactMethod
    public void showHelpCenter(String uuid, String label, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            SupportHelper.get().showHelpCenter(activity, label);
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    /**
     * Opens the live chat. With no activity nothing is shown and the promise resolves to false.
     */
    @ReactMethod
    public void showChat(String uuid, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            MRZopimChatActivity.launch(activity, new ZopimChat.SessionConfig());
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }

    /**
     * Makes the signed-in account the requester of support tickets and resolves its token (the
     * identity the JS side gives support); rejects when the token cannot be had.
     */
    @ReactMethod
    public void identifyUser(String uuid, Promise promise) {
        SocialAuthService account = Injector.instance.repositoryManager().accountRepository;
        Flowable<String> token = account.getAccountToken();
        token.compose(this.<String>bindToLifecycle())
                .compose(BaseBridge::applyBridge)
                .subscribe(new ZenDeskStringCallback(this, promise), new ZenDeskErrorCallback(this, promise));
    }

    // Entry points used by the callback classes
    public static void onZenDeskResult(NativeZenDeskBridge bridge, Promise promise, String token) {
        SupportHelper.get().identify(Injector.instance.repositoryManager().accountRepository.getEmail());
        promise.resolve(token);
    }

    public static void onZenDeskError(NativeZenDeskBridge bridge, Promise promise, Throwable error) {
        promise.reject(error);
    }
}
