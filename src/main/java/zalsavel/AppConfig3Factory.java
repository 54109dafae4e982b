/*
 * Wraps ConfigModule's AppConfig3 provider as a BindingFactory, asking the module again on each
 * get().
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;

public final class AppConfig3Factory implements BindingFactory {
    private final ConfigModule module;

    /**
     * A null from the module becomes a NullPointerException here, so callers never receive null.
     */
    @Override
    public final Object get() {
        AppConfig3 o = module.getAppConfig3();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private AppConfig3Factory(ConfigModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<AppConfig3> create(ConfigModule module) {
        return new AppConfig3Factory(module);
    }
}
