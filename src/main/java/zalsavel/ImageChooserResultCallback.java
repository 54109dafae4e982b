/*
 * An activity-result listener that forwards every result, with the bridge, activity and React
 * Native promise captured at construction, to NativeImagePickerBridge.onImagePickResult.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Hands the result of the image source chooser (camera or gallery) to the image picker bridge.
 */
public final class ImageChooserResultCallback implements PreferenceManager.OnActivityResultListener {
  private final NativeImagePickerBridge bridge;
  private final BaseActivity activity;
  private final Promise promise;

  public ImageChooserResultCallback(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise) {
    this.bridge = bridge;
    this.activity = activity;
    this.promise = promise;
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Returns whatever onImagePickResult returns, so that method alone decides whether the result
    // counts as handled.
    return NativeImagePickerBridge.onImagePickResult(bridge, activity, promise, requestCode, resultCode, data);
  }
}
