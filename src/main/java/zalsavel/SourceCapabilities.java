package zalsavel;

import java.util.List;

/**
 * What a source supports, from the remote config.
 */
public final class SourceCapabilities {
    private SourceCapabilities() {
    }

    /**
     * Whether the app can crawl the source's pages itself when its page list fails: the sources
     * listed in "rofmr_android_sources_have_crawler".
     */
    public static boolean supportsAutoCrawl(int sourceId) {
        RemoteConfig config = (RemoteConfig) Injector.instance.getApiEndpoints().getObject("server-app-config", RemoteConfig.class);
        List<Integer> sources = config != null ? config.sourcesHaveCrawler : null;
        return sources != null && sources.contains(sourceId);
    }
}
