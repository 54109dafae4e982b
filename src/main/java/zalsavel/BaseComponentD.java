package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The application-context services (AppComponentImpl, built by AppGraph from AppContextModule).
 */
public interface BaseComponentD {
    Context getContext();

    PackageManager getPackageManager();

    AppStore getStore();

    SharedPreferences getPreferences();
}
