/*
 * Lets React Native pick an image from the camera or gallery, crop it and receive the path of the
 * saved JPEG, under the module name "NativeImagePicker". The work runs as a chain of callbacks: a
 * permission request, a chooser started for a result, a crop dialog, and then a save into the
 * cache directory. The same Promise is carried through every step. The callback classes are built
 * with this bridge and reach the private steps through the public static entry points at the end.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.CropImageFragmentDialog;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import zalsavel.CropResultCallback;
import zalsavel.ImageChooserResultCallback;
import zalsavel.ImagePickerCallback;
import zalsavel.Injector;
import zalsavel.IntentUtils;
import zalsavel.Workspace;


public class NativeImagePickerBridge extends BaseBridge {

  public NativeImagePickerBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeImagePicker";
  }

  /**
   * With no activity nothing happens, and the promise is rejected.
   */
  @ReactMethod
  public void pickOrTakeImageFromDevice(String cacheID, Promise promise) {
    BaseActivity activity = getActivity();
    if (activity != null) {
      ImagePickerCallback callback = new ImagePickerCallback(this, activity, promise);
      // When the camera permission check passes, both camera and storage permissions are
      // requested; otherwise only storage is requested.
      if (IntentUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
        activity.requestPermissions(callback, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
      } else {
        activity.requestPermissions(callback, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
      }
    } else {
      promise.reject("E_NO_ACTIVITY", "No activity");
    }
  }

  /**
   * If permissions are not granted, no chooser appears and the promise is rejected.
   */
  private void showImageSourceChooser(BaseActivity activity, Promise promise, String[] grantedPermissions, String[] deniedPermissions, boolean granted) {
    if (granted) {
      String title = activity.getString(R.string.common_Select_image);
      List cameraIntents = new ArrayList<>();
      PackageManager packageManager = activity.getPackageManager();

      // Camera apps are offered only when the "build-store-version" setting is false.
      boolean enableCamera = !Workspace.getInstance().appSettings.getBoolean("build-store-version");
      if (enableCamera) {
        cameraIntents.addAll(IntentUtils.queryCameraIntents(activity, packageManager));
      }
      cameraIntents.addAll(IntentUtils.queryGalleryIntents(packageManager, false));
      // The last intent of the combined list becomes the chooser's main intent and the rest become
      // extra choices; [C1, G1, G2] gives main G2 with extras C1 and G1. The list must hold at
      // least one intent, or get(-1) throws IndexOutOfBoundsException.
      Intent mainIntent = (Intent) cameraIntents.get(cameraIntents.size() - 1);
      cameraIntents.remove(cameraIntents.size() - 1);
      // Create a chooser.
      Intent chooserIntent = Intent.createChooser(mainIntent, title);
      // Add all other intents.
      chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
      // Launch the chooser
      activity.startActivityForResult(chooserIntent, 97, new ImageChooserResultCallback(this, activity, promise));
    } else {
      promise.reject("E_PERMISSION_DENIED", "Permission denied");
    }
  }

  /**
   * Returns true whatever the requestCode is. Any result other than RESULT_OK rejects the
   * promise.
   */
  private boolean resolveImagePick(BaseActivity activity, Promise promise, int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      Uri imageUri = null;
      boolean isCamera = true;
      // A result with no data URI is taken as a camera capture. A result with a data URI counts as
      // a camera capture only when its action is ACTION_IMAGE_CAPTURE.
      if (data == null || data.getData() == null) {
        isCamera = true;
      } else {
        final String action = data.getAction();
        isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
      }
      if (isCamera || data.getData() == null) {
        // If we have a successful image capture, crop it.
        File outFile = null;
        // A capture is read from the fixed file pickImageResult.jpeg in the external cache
        // directory. When that directory is unavailable, no URI is set and no crop dialog appears.
        final File root = activity.getExternalCacheDir();
        if (root != null) {
          outFile = new File(root.getPath(), "pickImageResult.jpeg");
        }
        if (outFile != null) {
          imageUri = Uri.fromFile(outFile);
        }
      } else {
        // If we retrieved the image from the picker, get the Content result Uri.
        imageUri = data.getData();
      }

      if (imageUri != null) {
        // Crop the chosen image.
        CropImageFragmentDialog cropImageFragmentDialog = CropImageFragmentDialog.newInstance(imageUri);
        // The callback is set before show so that the crop result reaches CropResultCallback with
        // this promise.
        cropImageFragmentDialog.resultCallback = new CropResultCallback(this, promise);
        cropImageFragmentDialog.show(activity.getSupportFragmentManager(), CropImageFragmentDialog.class.getSimpleName());
      }
    } else {
      promise.reject("E_PICKER_CANCELLED", "Image picking was cancelled");
    }
    return true;
  }

  private void resolveCroppedImage(Promise promise, Bitmap bitmap) {
    try {
      // On success the promise resolves with the absolute file path. Any failure is wrapped by
      // saveFile in a RuntimeException, which lands here and rejects the promise.
      promise.resolve(saveFile(bitmap));
    } catch (Exception ex) {
      promise.reject(ex);
    }
  }

  /**
   * Writes the bitmap as JPEG at quality 100 into the internal cache dir. Any failure is rethrown
   * as a RuntimeException wrapping the original exception, which resolveCroppedImage turns into a
   * rejection.
   */
  private String saveFile(Bitmap bitmap) {
    File file = null;
    try {
        // The name from createFileName has one-second resolution, so two saves in the same second
        // use one file and the later one overwrites the earlier.
        file = new File(Injector.appComponent.appBootstrap.getContext().getCacheDir(), createFileName());
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
    return file.getAbsolutePath();
  }

  private String createFileName() {
    // Whole seconds since the epoch followed by "react_picker.jpg"; 1234 seconds gives
    // "1234react_picker.jpg".
    Long timesstamp = System.currentTimeMillis() / 1000;
    String fulScanPath = timesstamp.toString() + "react_picker" + ".jpg";
    return fulScanPath;
  }

  // Entry points used by the callback classes
  public static void onPermissionsResult(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise,
                                         String[] grantedPermissions, String[] deniedPermissions, boolean granted) {
    bridge.showImageSourceChooser(activity, promise, grantedPermissions, deniedPermissions, granted);
  }

  public static void onImageCropped(NativeImagePickerBridge bridge, Promise promise, Bitmap bitmap) {
    bridge.resolveCroppedImage(promise, bitmap);
  }

  public static boolean onImagePickResult(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise,
                                          int requestCode, int resultCode, Intent data) {
    // Passes on resolveImagePick's result, which is true on every path.
    return bridge.resolveImagePick(activity, promise, requestCode, resultCode, data);
  }
}
