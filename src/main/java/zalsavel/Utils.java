package zalsavel;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Small helpers shared by the screens.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * A bundle of extras given as key and value pairs: "manga_id", 12, "location", "search" gives
     * manga_id=12 and location="search". Ints and strings are put as such, other values as
     * Serializable.
     */
    public static Bundle buildBundle(Serializable... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            String key = (String) extras[i];
            Serializable value = extras[i + 1];
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                bundle.putSerializable(key, value);
            }
        }
        return bundle;
    }
}
