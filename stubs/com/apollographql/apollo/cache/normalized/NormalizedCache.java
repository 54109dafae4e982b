// Stand-in for the NormalizedCache of the AWS AppSync SDK's Apollo runtime: a record cache that can be chained to a next cache.
package com.apollographql.apollo.cache.normalized;

import com.apollographql.apollo.api.internal.Optional;

public abstract class NormalizedCache {
    private Optional<NormalizedCache> nextCache = Optional.absent();

    /** Appends cache at the end of this chain and returns this cache. */
    public final NormalizedCache chain(NormalizedCache cache) {
        NormalizedCache leafCache = this;
        while (leafCache.nextCache.isPresent()) {
            leafCache = leafCache.nextCache.get();
        }
        leafCache.nextCache = Optional.of(cache);
        return this;
    }
}
