package zalsavel;

import android.content.pm.PackageManager;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;

/**
 * Hands out the module's PackageManager. Every get() calls the module again, so this class stores
 * nothing but the module.
 */
public final class PackageManagerFactory implements BindingFactory {
    private final AppContextModule module;

    @Override
    public final Object get() {
        PackageManager o = module.getPackageManager();
        // A null result is turned into a NullPointerException at this point, never returned.
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return o;
    }

    private PackageManagerFactory(AppContextModule module) {
        // Only enforced when assertions are enabled. Otherwise a null module surfaces at the first
        // get().
        assert module != null;
        this.module = module;
    }

    public static BindingFactory<PackageManager> create(AppContextModule module) {
        return new PackageManagerFactory(module);
    }
}
