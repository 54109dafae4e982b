/*
 * Produces a device identifier string in UUID form from the platform Android ID or from a fallback
 * source chosen in getDeviceId. When both the chosen value and a MAC address are present, their
 * string hashes fill the two halves of the UUID. Otherwise the value's UTF-8 bytes become a
 * name-based UUID. The MAC is not read while PrivacyFlags.MAC_BLOCKED is set.
 */
package zalsavel;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class DeviceIdentifier {
    /**
     * Android ID values that are rejected as identifiers and sent down the fallback path; it holds
     * the one entry added below.
     */
    private static final Set<String> KNOWN_BAD_ANDROID_IDS = new HashSet<>();

    static {
        KNOWN_BAD_ANDROID_IDS.add("9774d56d682e549c");
    }

    /**
     * Returns the advertising ID, or null when Play Services is unavailable, needs repair, or
     * fails with an IOException. Each of these failures prints its stack trace instead of
     * propagating.
     */
    private static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info advertisingIdInfo;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            advertisingIdInfo = null;
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            advertisingIdInfo = null;
        } catch (IOException e) {
            e.printStackTrace();
            advertisingIdInfo = null;
        }
        return advertisingIdInfo != null ? advertisingIdInfo.getId() : null;
    }

    // Falls back to the MAC address, then the advertising ID, then build properties
    // when the Android ID is missing or one of the known shared values.
    public static String getDeviceId(Context context) {
        boolean empty;
        String androidId;
        // Connection info is fetched even when the MAC is blocked, so the Wi-Fi system service
        // must be available in either case.
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo();
        String wifiMac;
        if (PrivacyFlags.MAC_BLOCKED) {
            wifiMac = null;
        } else {
            wifiMac = connectionInfo.getMacAddress();
        }
        String systemAndroidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (systemAndroidId == null || "".equals(systemAndroidId)) {
            empty = true;
        } else {
            empty = false;
        }
        // The fallback value comes from the MAC or else the advertising ID; the build-property
        // string replaces it only when that value is null or empty.
        if (empty || KNOWN_BAD_ANDROID_IDS.contains(systemAndroidId)) {
            if (wifiMac != null) {
                androidId = wifiMac;
            } else {
                androidId = getAdvertisingId(context);
            }
            if (androidId == null || "".equals(androidId)) {
                empty = true;
            } else {
                empty = false;
            }
            if (empty) {
                // StringBuilder appends a null property as the text "null", so this string is
                // never empty.
                androidId = new StringBuilder().append(System.getProperty("os.version")).append(Build.VERSION.INCREMENTAL).append(Build.VERSION.SDK_INT).append(Build.DEVICE).append(Build.MODEL).append(Build.PRODUCT).toString();
            }
        } else {
            androidId = systemAndroidId;
        }
        if (androidId == null || "".equals(androidId)) {
            empty = true;
        } else {
            empty = false;
        }
        boolean macEmpty = wifiMac == null || "".equals(wifiMac);
        UUID discriminatorUuid;
        // Each int hash is sign-extended into its long half: a hash of -1 fills its half with one
        // bits, while a hash of 5 gives 0x0000000000000005.
        if (!empty && !macEmpty) {
            discriminatorUuid = new UUID((long) androidId.hashCode(), (long) wifiMac.hashCode());
        } else {
            // Reached when no MAC is available. nameUUIDFromBytes builds a version 3 UUID from an
            // MD5 digest of the bytes, so the same value always maps to the same string.
            try {
                discriminatorUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Falls back to the platform default charset if the UTF-8 charset name is
                // rejected.
                discriminatorUuid = UUID.nameUUIDFromBytes(androidId.getBytes());
            }
        }
        return discriminatorUuid.toString();
    }
}
