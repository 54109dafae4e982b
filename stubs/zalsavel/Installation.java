// Stand-in for the installation record of the app's backend SDK: one random installation id per install, made on first use and kept in the app's preferences.
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Installation {
    private static Installation instance;

    private final SharedPreferences preferences;

    private Installation(Context context) {
        preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
    }

    public static synchronized Installation getInstance() {
        if (instance == null) {
            instance = new Installation(Injector.INSTANCE.applicationContext.getContext());
        }
        return instance;
    }

    public String getId() {
        String id = preferences.getString("installationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("installationId", id).apply();
        }
        return id;
    }
}
