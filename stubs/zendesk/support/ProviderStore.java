// Stand-in for the Zendesk Support SDK's ProviderStore: hands out the request provider.
package zendesk.support;

public final class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
