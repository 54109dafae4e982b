/*
 * Adapts ConfigModule's ServiceConfigStore provider to BindingFactory, with instances made only
 * through the static create method.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;

/**
 * Hands out the module's ServiceConfigStore. Each get() calls the module again and keeps no copy.
 */
public final class ServiceConfigStoreFactory implements BindingFactory {
    private final ConfigModule module;

    /**
     * Rejects a null from the module with a NullPointerException, so every value handed out is
     * non-null.
     */
    @Override
    public final Object get() {
        ServiceConfigStore o = module.getServiceConfigStore();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private ServiceConfigStoreFactory(ConfigModule module) {
        // Checked only when assertions are enabled; otherwise a null module shows up as a
        // NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<ServiceConfigStore> create(ConfigModule module) {
        return new ServiceConfigStoreFactory(module);
    }
}
