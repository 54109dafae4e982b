// Stand-in for the IronSource SDK's enums (ad types, controller ready state, debug modes): the constants the app names.
package zalsavel;

public final class AdConstants {
    private AdConstants() {
    }

    public enum AdType {
        RewardedVideo, Interstitial, Banner
    }

    public enum ReadyState {
        Ready
    }

    public enum SdkMode {
        MODE_0(0);

        public final int value;

        SdkMode(int value) {
            this.value = value;
        }
    }
}
