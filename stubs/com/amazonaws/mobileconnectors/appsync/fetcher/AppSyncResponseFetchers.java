// Stand-in for AWS AppSync's AppSyncResponseFetchers: the cache/network choices (the in-memory stand-in answers both from its store).
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

/**
 * Each fetcher is only a named marker here; AppSync's real fetchers supply the interceptor that
 * picks cache or network.
 */
public final class AppSyncResponseFetchers {
    public static final ResponseFetcher CACHE_ONLY = new ResponseFetcher() {
        @Override
        public String toString() {
            return "CACHE_ONLY";
        }
    };

    public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher() {
        @Override
        public String toString() {
            return "NETWORK_ONLY";
        }
    };

    public static final ResponseFetcher CACHE_FIRST = new ResponseFetcher() {
        @Override
        public String toString() {
            return "CACHE_FIRST";
        }
    };

    private AppSyncResponseFetchers() {
    }
}
