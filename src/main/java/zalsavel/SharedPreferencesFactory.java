/*
 * Wraps AppContextModule's SharedPreferences provider as a BindingFactory, asking the module again
 * on each get().
 */
package zalsavel;

import android.content.SharedPreferences;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class SharedPreferencesFactory implements BindingFactory {
    private final AppContextModule module;

    /**
     * A null from the module becomes a NullPointerException here, so callers never receive null.
     */
    @Override
    public final Object get() {
        SharedPreferences o = module.getSharedPreferences();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private SharedPreferencesFactory(AppContextModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<SharedPreferences> create(AppContextModule module) {
        return new SharedPreferencesFactory(module);
    }
}
