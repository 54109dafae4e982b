// Stand-in for the CacheReference of the AWS AppSync SDK's Apollo runtime: a field value that points at another cache record by its key.
package com.apollographql.apollo.cache.normalized;

public final class CacheReference {
    private final String key;

    public CacheReference(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
