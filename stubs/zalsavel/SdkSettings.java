// Stand-in for the IronSource SDK's settings helpers: debug mode 0, the current time, and ad types by name.
package zalsavel;

public final class SdkSettings {
    private SdkSettings() {
    }

    public static int getMode() {
        return AdConstants.SdkMode.MODE_0.value;
    }

    public static Long getSessionDuration() {
        return System.currentTimeMillis();
    }

    public static AdConstants.AdType parseAdType(String adType) {
        for (AdConstants.AdType type : AdConstants.AdType.values()) {
            if (type.name().equalsIgnoreCase(adType)) {
                return type;
            }
        }
        return null;
    }
}
