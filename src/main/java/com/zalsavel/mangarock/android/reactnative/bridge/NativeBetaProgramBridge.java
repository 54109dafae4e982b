package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.service.beta.BetaAPIs;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Observable;
import retrofit2.Call;
import zalsavel.ApiClientHolder;
import zalsavel.AppBootstrap;
import zalsavel.BetaProgramFailConsumer;
import zalsavel.BetaProgramRejectConsumer;
import zalsavel.BetaProgramStringConsumer;
import zalsavel.BetaProgramSuccessConsumer;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.PaymentResult;
import zalsavel.RxComposerHolder;
import zalsavel.SocialAuthService;

/**
 * React Native module "NativeBetaProgram": the beta program screen asks the app's server, for the
 * signed-in user, whether they are in the beta, whether a newer beta version exists, a version's
 * release notes, and to leave the beta. Each call settles its promise: resolved with the server's
 * answer (data as a string), or rejected with the error.
 */
public class NativeBetaProgramBridge extends ReactContextBaseJavaModule {
    private static final Logger LOG = Logger.builder().tag("RNBetaProgram").build();

    @Inject
    public SocialAuthService mAccountRepository;

    public NativeBetaProgramBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        Injector.getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        return "NativeBetaProgram";
    }

    private static BetaAPIs api() {
        return ApiClientHolder.getApiClient().create(BetaAPIs.class);
    }

    /**
     * Runs the call off the main thread; code 0 gives data as a string, any other code fails with
     * data as the message.
     */
    private static Observable<String> execute(final Call<PaymentResult> call) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                PaymentResult result = call.execute().body();
                if (result == null) {
                    throw new IOException("empty answer");
                }
                if (result.code != 0) {
                    throw new IOException(String.valueOf(result.data));
                }
                return result.data == null ? "" : String.valueOf(result.data);
            }
        }).compose(RxComposerHolder.<String>applySchedulers());
    }

    /**
     * The user's beta status (as the server words it).
     */
    @ReactMethod
    public void getBetaStatus(Promise promise) {
        execute(api().getBetaStatus(mAccountRepository.getUserId()))
                .subscribe(new BetaProgramStringConsumer(promise), new BetaProgramRejectConsumer(promise));
    }

    /**
     * Whether a newer beta build exists for this one (its version code and the user).
     */
    @ReactMethod
    public void checkVersionUpdate(Promise promise) {
        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put("versionCode", AppBootstrap.getVersionCode());
        body.put("userId", mAccountRepository.getUserId());
        execute(api().checkVersionUpdate(body))
                .subscribe(new BetaProgramStringConsumer(promise), new BetaProgramRejectConsumer(promise));
    }

    /**
     * The release notes of a version (its version code).
     */
    @ReactMethod
    public void getReleaseNotes(int versionCode, Promise promise) {
        execute(api().getVersionReleaseNotes(versionCode))
                .subscribe(new BetaProgramStringConsumer(promise), new BetaProgramRejectConsumer(promise));
    }

    /**
     * Takes the user out of the beta program; resolves once the server agreed.
     */
    @ReactMethod
    public void leaveBetaProgram(String reason, Promise promise) {
        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put("reason", reason);
        execute(api().leaveBetaProgram(mAccountRepository.getUserId(), body))
                .subscribe(new BetaProgramSuccessConsumer(promise), new BetaProgramFailConsumer(promise));
    }

    public static void resolveString(Promise promise, String value) {
        promise.resolve(value);
    }

    public static void resolveSuccess(Promise promise, String value) {
        LOG.info("beta program left: %s", value);
        promise.resolve(true);
    }

    public static void rejectWithReason(Promise promise, Throwable error) {
        LOG.warn(error, "beta program call failed");
        promise.reject("E_BETA_PROGRAM", error.getMessage());
    }

    public static void rejectWithError(Promise promise, Throwable error) {
        LOG.warn(error, "beta program call failed");
        promise.reject(error);
    }
}
