/*
 * Contract for looking up cached Apollo Records by key, either one at a time or in bulk, with
 * cache headers passed along as the resolver context.
 */
package zalsavel;

import androidx.annotation.NonNull;

import com.apollographql.apollo.cache.CacheHeaders;
import com.apollographql.apollo.cache.normalized.Record;

import java.util.Collection;

public interface BaseResolver {

  Collection<Record> resolveAll(@NonNull Collection<String> channel,
                                         @NonNull CacheHeaders resolverContext);

  Record resolve(@NonNull String channel,
                          @NonNull CacheHeaders resolverContext);
}
