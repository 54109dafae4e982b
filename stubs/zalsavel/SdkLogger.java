// Stand-in for the IronSource SDK's logger manager: writes the API calls it is given to logcat.
package zalsavel;

import android.util.Log;

public final class SdkLogger {
    public enum Tag {
        API
    }

    public void log(Tag tag, String message, int level) {
        Log.println(Log.DEBUG, "IronSource " + tag, message);
    }
}
