package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Forwards the picked file paths, their sources and the deletable flag to the bridge, which shows
 * the source chooser and settles the captured promise.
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
  public final void onPicked(String[] filePaths, String[] sources, boolean deletable) {
    NativeImagePickerBridge.showImageSourceChooser(bridge, activity, promise, filePaths, sources, deletable);
  }
}
