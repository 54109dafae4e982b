package zalsavel;

/**
 * Base of the repositories made from a component provider: keeps the provider; start() readies the
 * repository once, resume() readies it again when the app comes back.
 */
public abstract class ProviderRepository<P> {
    public final P provider;

    protected ProviderRepository(P provider) {
        this.provider = provider;
    }

    public abstract void start();

    public void resume() {
    }
}
