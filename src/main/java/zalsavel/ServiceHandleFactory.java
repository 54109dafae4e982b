/*
 * Supplies a ServiceHandle on each get() call by asking the ServiceModule it was created with. A
 * null result becomes a NullPointerException, so get() never returns null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.ServiceModule;

public final class ServiceHandleFactory implements BindingFactory<ServiceHandle> {
    private final ServiceModule module;

    private ServiceHandleFactory(ServiceModule serviceModule) {
        // This rejects a null module only when assertions are enabled.
        assert serviceModule != null;
        this.module = serviceModule;
    }

    public static BindingFactory<ServiceHandle> create(ServiceModule serviceModule) {
        return new ServiceHandleFactory(serviceModule);
    }

    @Override
    public final ServiceHandle get() {
        ServiceHandle handle = this.module.provideServiceHandle();
        if (handle == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return handle;
    }
}
