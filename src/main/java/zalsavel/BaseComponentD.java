package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The application-context services (AppComponentImpl, built by AppGraph from AppContextModule).
 */
public interface BaseComponentD {
    Context getContext();

    /**
     * The application context, as getContext.
     */
    Context context();

    PackageManager getPackageManager();

    AppStore getStore();

    SharedPreferences getPreferences();
}
