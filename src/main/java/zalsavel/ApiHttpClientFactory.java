/*
 * Supplies an ApiHttpClient on each get() call by asking the MiscModule it was created with. A
 * null result becomes a NullPointerException, so get() never returns null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;

public final class ApiHttpClientFactory implements BindingFactory<ApiHttpClient> {
    private final MiscModule module;

    private ApiHttpClientFactory(MiscModule miscModule) {
        // This rejects a null module only when assertions are enabled; otherwise a null module
        // fails later, on the first get().
        assert miscModule != null;
        this.module = miscModule;
    }

    public static BindingFactory<ApiHttpClient> create(MiscModule miscModule) {
        return new ApiHttpClientFactory(miscModule);
    }

    @Override
    public final ApiHttpClient get() {
        ApiHttpClient client = this.module.provideHttpClient();
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }
}
