/*
 * Wraps ServiceModule's API provider as a BindingFactory, asking the module again on each get().
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;

public final class CatalogApiFactory implements BindingFactory {
    private final ServiceModule module;

    @Override
    public final Object get() {
        MangaRockApi o = module.getMangaRockApi();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private CatalogApiFactory(ServiceModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<MangaRockApi> create(ServiceModule module) {
        return new CatalogApiFactory(module);
    }
}
