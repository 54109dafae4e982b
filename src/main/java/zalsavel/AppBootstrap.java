package zalsavel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Static facts about the running app and device, read from the application context of the graph.
 */
public final class AppBootstrap {
    private static final Logger logger = Logger.builder().tag("AppBootstrap").build();

    private AppBootstrap() {
    }

    private static Context context() {
        return Injector.instance.getContext();
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The versionCode of the installed package; 0 when the package manager does not know it.
     */
    public static int getVersionCode() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The versionName of the installed package; "" when the package manager does not know it.
     */
    public static String getVersionName() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The language code of the locale the device runs in, e.g. "en".
     */
    public static String getDeviceLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static AppServerMode getEnvironment() {
        return AppServerMode.LIVE;
    }

    public static String getFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance().getId();
    }

    /**
     * Keeps the CodePush deployment key the account service hands out for the React Native bundle.
     */
    public static void applyCodePush(String deploymentKey) {
        logger.debug("code push deployment key received");
        AppPreferences.putString("code-push-deployment-key", deploymentKey);
    }

    /**
     * Throws the given exception as it is, checked or not, without wrapping it.
     */
    public static RuntimeException rethrow(Throwable throwable) {
        throw AppBootstrap.<RuntimeException>sneaky(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
