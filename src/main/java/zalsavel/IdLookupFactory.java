/*
 * Supplies an IdLookup on each get() call by asking the ServiceModule it was created with. A null
 * result becomes a NullPointerException, so get() never returns null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;

public final class IdLookupFactory implements BindingFactory<IdLookup> {
    private final ServiceModule module;

    private IdLookupFactory(ServiceModule serviceModule) {
        // This rejects a null module only when assertions are enabled.
        assert serviceModule != null;
        this.module = serviceModule;
    }

    public static BindingFactory<IdLookup> create(ServiceModule serviceModule) {
        return new IdLookupFactory(serviceModule);
    }

    @Override
    public final IdLookup get() {
        IdLookup lookup = this.module.provideIdLookup();
        if (lookup == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return lookup;
    }
}
