package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;

/**
 * Hands out the module's ListSortSettingsStore. Each get() calls the module again and keeps no copy.
 */
public final class ListSortSettingsStoreFactory implements BindingFactory {
    private final ConfigModule module;

    @Override
    public final Object get() {
        ListSortSettingsStore o = module.getListSortSettingsStore();
        // A null from the module fails here as a NullPointerException instead of being returned.
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private ListSortSettingsStoreFactory(ConfigModule module) {
        // Only checked with assertions enabled. Otherwise a null module fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<ListSortSettingsStore> create(ConfigModule module) {
        return new ListSortSettingsStoreFactory(module);
    }
}
