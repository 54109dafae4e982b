package com.zalsavel.mangarock.android.common.injection.module;

import java.util.List;
import java.util.Map;

import zalsavel.CacheServices;
import zalsavel.DataComponent;
import zalsavel.IdLookup;
import zalsavel.MangaRockApi;
import zalsavel.MangaRockApiProvider;
import zalsavel.ServiceHandle;

/**
 * The data services: the caches (DataComponent), the app's API (MangaRockApi), the lookup between
 * manga ids and their keys, and the service handle.
 */
public class ServiceModule {
    private final ServiceHandle serviceHandle = new ServiceHandle() {
    };

    public DataComponent getDataComponent() {
        return CacheServices.getInstance();
    }

    public MangaRockApi getMangaRockApi() {
        return MangaRockApiProvider.get();
    }

    /**
     * Manga ids to their titles and manga keys (oids) to their ids, from the manga table.
     */
    public IdLookup provideIdLookup() {
        return new IdLookup() {
            @Override
            public Map<Integer, String> fetchNamesByIds(List<Integer> ids) {
                return getDataComponent().getMangaDao().getTitlesByIds(ids);
            }

            @Override
            public Map<String, Integer> fetchIdsByNames(List<String> keys) {
                return getDataComponent().getMangaDao().getIdsByKeys(keys);
            }
        };
    }

    public ServiceHandle provideServiceHandle() {
        return serviceHandle;
    }
}
