package zalsavel;

import android.graphics.Bitmap;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens.account.CropImageFragmentDialog;

/**
 * Hands the cropped image to the image picker bridge, which saves it and settles the captured
 * promise.
 */
public final class CropResultCallback implements CropImageFragmentDialog.OnCropListener {
  private final NativeImagePickerBridge bridge;
  private final Promise promise;

  public CropResultCallback(NativeImagePickerBridge bridge, Promise promise) {
    this.bridge = bridge;
    this.promise = promise;
  }

  @Override
  public final void onCropped(Bitmap bitmap) {
    NativeImagePickerBridge.onImageCropped(bridge, promise, bitmap);
  }
}
