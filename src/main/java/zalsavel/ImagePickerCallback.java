package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Forwards the result of the camera and storage permission request (granted, denied, all
 * granted) to the bridge, which then shows the image source chooser.
 */
public final class ImagePickerCallback implements BaseActivity.ImagePickerListener {
  private final NativeImagePickerBridge bridge;
  private final BaseActivity activity;
  private final Promise promise;

  public ImagePickerCallback(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise) {
    this.bridge = bridge;
    this.activity = activity;
    this.promise = promise;
  }

  @Override
  public final void onPicked(String[] grantedPermissions, String[] deniedPermissions, boolean granted) {
    NativeImagePickerBridge.onPermissionsResult(bridge, activity, promise, grantedPermissions, deniedPermissions, granted);
  }
}
