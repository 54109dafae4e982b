package com.zalsavel.mangarock.android.common.injection.module;

import zalsavel.CacheServices;
import zalsavel.DataComponent;
import zalsavel.ServiceHandle;

/**
 * The data services: the caches (DataComponent) and the service handle.
 */
public class ServiceModule {
    private final ServiceHandle serviceHandle = new ServiceHandle() {
    };

    public DataComponent getDataComponent() {
        return CacheServices.getInstance();
    }

    public ServiceHandle provideServiceHandle() {
        return serviceHandle;
    }
}
