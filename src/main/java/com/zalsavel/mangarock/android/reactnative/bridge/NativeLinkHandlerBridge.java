/*
 * Opens a link passed from React Native through LinkOpener, under the module name
 * "NativeLinkHandler".
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.Injector;
import zalsavel.LinkOpener;


public class NativeLinkHandlerBridge extends ReactContextBaseJavaModule {

  public NativeLinkHandlerBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeLinkHandler";
  }

  @ReactMethod
  public void openURL(String uuid, String link, Promise promise) {
    // A missing or finishing activity is replaced by the bootstrap context, so the link is not
    // opened from an activity that is going away. The promise resolves to true right after the
    // call, without waiting on how the link was handled.
    if(getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
      LinkOpener.open(getCurrentActivity(), link, null);
    } else {
      LinkOpener.open(Injector.appComponent.appBootstrap.getContext(), link, null);
    }
    promise.resolve(true);
  }

}
