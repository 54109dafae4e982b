package zalsavel;

import android.os.Build;

/**
 * What the app may read or listen to on this device.
 */
public final class PrivacyFlags {
    /** From Android 6 on, apps no longer get the Wi-Fi MAC address (it reads as a constant). */
    public static final boolean MAC_BLOCKED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /** The app listens for connectivity changes through its runtime-registered implicit receiver. */
    public static boolean implicitReceiverEnabled = true;

    private PrivacyFlags() {
    }
}
