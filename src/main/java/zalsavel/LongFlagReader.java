/*
 * Reads a Long flag by running a FlagValueCallable through FlagCallRunner. Any exception is logged
 * as a warning, and the given default is returned instead.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongFlagReader extends GenericHolder<Long> {
    public static Long getLongFlag(SharedPreferences sharedPreferences, String name, Long defaultValue) {
        Long val;
        try {
            val = FlagCallRunner.call(new FlagValueCallable(sharedPreferences, name, defaultValue));
        } catch (Exception e) {
            String valueOf = String.valueOf(e.getMessage());
            // String.valueOf turns a null message into "null", so the message is appended unless
            // it is empty.
            Log.w("FlagDataUtils", valueOf.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
            val = defaultValue;
        }
        return val;
    }
}
