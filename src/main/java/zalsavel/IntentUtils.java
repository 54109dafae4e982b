package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Intents to take or pick an image, one per app that can, and the permissions the app asks for.
 */
public final class IntentUtils {
    /** Where a photo taken for the image picker is written (in the external cache dir). */
    public static final String CAMERA_RESULT_FILE = "pickImageResult.jpeg";

    private IntentUtils() {
    }

    /**
     * Whether the app asks for the permission in its manifest (then a camera app may only be
     * started once it is granted).
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * One image-capture intent per camera app, each writing the photo to the picker's result file;
     * none when there is no external cache dir.
     */
    public static List<Intent> queryCameraIntents(Context context, PackageManager packageManager) {
        List<Intent> intents = new ArrayList<>();
        File root = context.getExternalCacheDir();
        if (root == null) {
            return intents;
        }
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(root.getPath(), CAMERA_RESULT_FILE));
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo info : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setPackage(info.activityInfo.packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intents.add(intent);
        }
        return intents;
    }

    /**
     * One get-content intent for images per gallery app.
     */
    public static List<Intent> queryGalleryIntents(PackageManager packageManager, boolean allowMultiple) {
        List<Intent> intents = new ArrayList<>();
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(galleryIntent, 0)) {
            Intent intent = new Intent(galleryIntent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setPackage(info.activityInfo.packageName);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            intents.add(intent);
        }
        return intents;
    }
}
