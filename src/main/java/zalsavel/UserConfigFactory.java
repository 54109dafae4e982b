package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;

/**
 * Hands out the module's ApiEndpointsV4. Each get() calls the module again and keeps no copy.
 */
public final class UserConfigFactory implements BindingFactory {
    private final ConfigModule module;

    @Override
    public final Object get() {
        ApiEndpointsV4 o = module.getApiEndpointsV4();
        // A null from the module fails here as a NullPointerException instead of being returned.
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return (ApiEndpointsV4) o;
    }

    private UserConfigFactory(ConfigModule module) {
        // Only checked with assertions enabled. Otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<ApiEndpointsV4> create(ConfigModule module) {
        return new UserConfigFactory(module);
    }
}
