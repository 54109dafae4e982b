// Stand-in for the Record of the AWS AppSync SDK's Apollo runtime: one normalized object of the record cache.
package com.apollographql.apollo.cache.normalized;

public final class Record {
}
