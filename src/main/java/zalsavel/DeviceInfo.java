package zalsavel;

import android.app.ActivityManager;
import android.content.Context;

/**
 * How much the device can do, from its memory class: low-end devices skip work done while
 * scrolling (refreshing pages, loading tiles during a drag).
 */
public final class DeviceInfo {
    public enum Level {
        LOW_END, MEDIUM, HIGH_END
    }

    private DeviceInfo() {
    }

    public static Level getLevel(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager != null ? manager.getMemoryClass() : 0;
        if (memoryClass >= 256) {
            return Level.HIGH_END;
        }
        if (memoryClass >= 128) {
            return Level.MEDIUM;
        }
        return Level.LOW_END;
    }
}
