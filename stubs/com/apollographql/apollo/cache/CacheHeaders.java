// Stand-in for the CacheHeaders of the AWS AppSync SDK's Apollo runtime: the cache directives a store read or write carries.
package com.apollographql.apollo.cache;

public final class CacheHeaders {
}
