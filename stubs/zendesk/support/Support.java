// Stand-in for the Zendesk Support SDK's Support: the entry to its providers (no service here).
package zendesk.support;

public final class Support {
    public static final Support INSTANCE = new Support();

    private final ProviderStore providers = new ProviderStore();

    private Support() {
    }

    public ProviderStore provider() {
        return providers;
    }
}
