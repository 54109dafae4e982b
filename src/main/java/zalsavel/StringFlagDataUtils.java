/*
 * Reads a string flag through FlagCallRunner, returning the default and logging a warning when the
 * call throws.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringFlagDataUtils extends GenericHolder<String> {

    public static String getFlagValue(SharedPreferences preferences, String key, String defaultValue) {
        try {
            return (String) FlagCallRunner.call(new PreferenceStringCallable(preferences, key, defaultValue));
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so the shorter log line appears
            // only when the message is empty.
            String valueOf = String.valueOf(e.getMessage());
            Log.w("FlagDataUtils", valueOf.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
