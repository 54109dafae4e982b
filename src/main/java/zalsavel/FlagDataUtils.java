/*
 * Reads an integer flag from SharedPreferences through FlagCallRunner and returns the caller's
 * default when that call throws.
 */
package zalsavel;

import android.content.SharedPreferences;
import android.util.Log;

public final class FlagDataUtils extends GenericHolder<Integer>
{
    public static Integer getIntFlag(SharedPreferences preferences, String name, Integer execute)
    {
        try {
            IntegerPreferenceCall call = new IntegerPreferenceCall(preferences, name, execute);
            // execute holds the default until this assignment replaces it with the call's result.
            // If the call throws, the assignment never happens and the default is returned.
            execute = FlagCallRunner.call(call);
        } catch (Exception e) {
            String logMessage;
            // String.valueOf turns a null message into the text "null", so only a message that is
            // actually empty takes the else branch.
            String message = String.valueOf(e.getMessage());
            if (message.length() != 0) {
                logMessage = "Flag value not available, returning default: ".concat(message);
            } else {
                logMessage = new String("Flag value not available, returning default: ");
            }
            Log.w("FlagDataUtils", logMessage);
        }
        return execute;
    }
}
