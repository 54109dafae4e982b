package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Loads the shared preferences holding the Google SDK flags.
 */
final class SharedPrefsFlagsLoader implements Callable<SharedPreferences> {

    /**
     * Name of the shared preferences file holding the Google SDK flags.
     */
    private static final String GOOGLE_SDK_FLAGS_SHARED_PREFS_KEY = "google_sdk_flags";
    private final Context context;

    SharedPrefsFlagsLoader(Context context) {
        this.context = context;
    }

    /**
     * As a Callable, this can run on an executor. MODE_PRIVATE makes the file accessible only to
     * this app.
     */
    @Override
    public final SharedPreferences call() throws Exception {
        return context.getSharedPreferences(GOOGLE_SDK_FLAGS_SHARED_PREFS_KEY,
                                            Context.MODE_PRIVATE);
    }

}
