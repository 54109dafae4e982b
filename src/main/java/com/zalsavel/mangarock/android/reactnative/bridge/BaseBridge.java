package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

/**
 * Base of the app's native modules that work for the screen showing them: the app's activity
 * the JS screen runs in, its progress dialog, and streams that end with it.
 */
public abstract class BaseBridge extends ReactContextBaseJavaModule {

    public BaseBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The app's activity showing the JS screen, or null when there is none.
     */
    public BaseActivity getActivity() {
        Activity activity = getCurrentActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /**
     * Ends a call's stream when the screen's activity is destroyed; without an activity the
     * stream runs as it is.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        BaseActivity activity = getActivity();
        if (activity != null) {
            return activity.bindToLifecycle();
        }
        return RxLifecycle.bind(Observable.never());
    }

    /**
     * Hides the progress dialog of the screen's activity.
     */
    public void dismissProgressDialog() {
        BaseActivity activity = getActivity();
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    /**
     * A call's work runs on the io threads and its result comes on the main thread.
     */
    public static <T> Publisher<T> applyBridge(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A call's work runs on the computation threads and its result comes on the main thread.
     */
    public static <T> Publisher<T> applyBridgeAlt(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }
}
