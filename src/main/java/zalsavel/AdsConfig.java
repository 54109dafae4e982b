package zalsavel;

/**
 * The part of the server's ads config ("server-ads-config") that places native ads in the user's
 * lists.
 */
public final class AdsConfig {
    public Placements placements;

    public static final class Placements {
        public Placement favorite;
    }

    public static final class Placement {
        public NativeAdConfig nativeAd;
    }
}
