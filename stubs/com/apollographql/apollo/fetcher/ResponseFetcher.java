// Stand-in for the ResponseFetcher of the AWS AppSync SDK's Apollo runtime: where a query's answer is taken from (cache or network).
package com.apollographql.apollo.fetcher;

public interface ResponseFetcher {
}
