package zalsavel;

import com.zalsavel.mangarock.android.common.injection.module.MiscModule;

public final class MiscFactory implements BindingFactory<ApiHttpClient> {
    private final MiscModule module;

    private MiscFactory(MiscModule miscModule) {
        // This is checked only with assertions enabled. Otherwise a null module fails at the first
        // get().
        assert miscModule != null;
        this.module = miscModule;
    }

    public static BindingFactory<ApiHttpClient> create(MiscModule miscModule) {
        return new MiscFactory(miscModule);
    }

    @Override
    public final ApiHttpClient get() {
        ApiHttpClient client = this.module.provideHttpClient();
        // A null client from the module is rejected here rather than injected.
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }
}
