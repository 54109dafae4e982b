// Stand-in for the IronSource SDK's shared-preferences helper: its preferences file and the stored session list.
package zalsavel;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class SessionStorage {
    private static SessionStorage instance;

    public final SharedPreferences preferences;

    private SessionStorage(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("supersonic_shared_preferen", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SessionStorage(context);
        }
    }

    public static synchronized SessionStorage getInstance() {
        return instance;
    }

    public JSONArray getSessions() {
        try {
            return new JSONArray(preferences.getString("sessions", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
