// Stand-in for the IronSource SDK's singleton: keeps the offerwall listener slot and the user id it is given; no SDK is started, so it is never ready.
package zalsavel;

public final class IronSourceSdk {
    private static final IronSourceSdk INSTANCE = new IronSourceSdk();

    public final SdkLogger logger = new SdkLogger();
    public final Listeners listeners = new Listeners();
    private String userId;

    public static IronSourceSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(String userId) {
        this.userId = userId;
    }

    public boolean isReady() {
        return false;
    }

    public static final class Listeners {
        public OfferwallListener offerwallListener;
    }
}
