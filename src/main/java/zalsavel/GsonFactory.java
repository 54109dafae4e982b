/*
 * Wraps SerializerModule's Gson provider as a BindingFactory, asking the module again on each
 * get().
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;

public final class GsonFactory implements BindingFactory {
    private final SerializerModule module;

    @Override
    public final Object get() {
        Gson o = module.getGson();
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private GsonFactory(SerializerModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<Gson> create(SerializerModule module) {
        return new GsonFactory(module);
    }
}
