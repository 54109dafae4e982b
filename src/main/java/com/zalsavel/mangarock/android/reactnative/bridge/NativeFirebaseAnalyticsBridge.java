/*
 * Forwards analytics calls from React Native, under the module name "NativeFirebaseAnalytics", to
 * FirebaseEventLogger and AppBootstrap. Each method logs its own name, makes one call and then
 * resolves the promise. The setters and logEvent resolve with true, and getAppInstanceID resolves
 * with the instance id. The promise does not wait on any Firebase result.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import zalsavel.AppBootstrap;
import zalsavel.FirebaseEventLogger;
import zalsavel.Logger;
import zalsavel.ReactJsonConverter;


public class NativeFirebaseAnalyticsBridge extends ReactContextBaseJavaModule {

  private static final Logger LOG = Logger.builder().tag(NativeFirebaseAnalyticsBridge.class.getSimpleName()).build();

  public NativeFirebaseAnalyticsBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeFirebaseAnalytics";
  }

  @ReactMethod
  public void setUserID(String uuid, String userID, Promise promise) {
    LOG.debug("setUserID");
    FirebaseEventLogger.setUserSubscriptionProperties(userID);
    promise.resolve(true);
  }

  @ReactMethod
  public void setUserProperty(String uuid, String name, String value, Promise promise) {
    LOG.debug("setUserProperty");
    FirebaseEventLogger.setUserProperty(name, value);
    promise.resolve(true);
  }

  /**
   * The current activity is passed as is and can be null when no activity is in front.
   */
  @ReactMethod
  public void setScreen(String uuid, String className, String name, Promise promise) {
    LOG.debug("setScreen");
    FirebaseEventLogger.logCurrentScreen(getCurrentActivity(), className, name);
    promise.resolve(true);
  }

  @ReactMethod
  public void getAppInstanceID(String uuid, Promise promise) {
    LOG.debug("getAppInstanceID");
    promise.resolve(AppBootstrap.getFirebaseInstanceId());
  }

  /**
   * The React map params is converted to an Android Bundle before it reaches the logger.
   */
  @ReactMethod
  public void logEvent(String uuid, String eventName, ReadableMap params, Promise promise) {
    LOG.info("logEvent");
    FirebaseEventLogger.logEventSafely(eventName,
      ReactJsonConverter.toBundle(params));
    promise.resolve(true);
  }
}
