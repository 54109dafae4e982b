/*
 * Wraps AppContextModule's Context provider as a BindingFactory, asking the module again on each
 * get().
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

public final class ContextFactory implements BindingFactory {
    private final AppContextModule module;

    @Override
    public final Object get() {
        Context o = module.getContext();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private ContextFactory(AppContextModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<Context> create(AppContextModule module) {
        return new ContextFactory(module);
    }
}
