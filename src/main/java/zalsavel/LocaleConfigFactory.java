package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;

/**
 * Hands out the module's LocaleConfig. Each get() calls the module again and keeps no copy.
 */
public final class LocaleConfigFactory implements BindingFactory {
    private final MiscModule module;

    @Override
    public final Object get() {
        LocaleConfig o = module.getLocaleConfig();
        // A null from the module fails here as a NullPointerException instead of being returned.
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private LocaleConfigFactory(MiscModule module) {
        // Only checked with assertions enabled. Otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<LocaleConfig> create(MiscModule module) {
        return new LocaleConfigFactory(module);
    }
}
