/*
 * Wraps MiscModule's DatabaseHelper provider as a BindingFactory, asking the module again on each
 * get().
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;

public final class DatabaseHelperFactory implements BindingFactory {
    private final MiscModule module;

    @Override
    public final Object get() {
        DatabaseHelper o = module.getDatabaseHelper();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private DatabaseHelperFactory(MiscModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<DatabaseHelper> create(MiscModule module) {
        return new DatabaseHelperFactory(module);
    }
}
