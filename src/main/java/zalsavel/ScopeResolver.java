/*
 * Resolves sets of scope strings for normalized cache records, either for a collection or for one
 * record, given cache headers.
 */
package zalsavel;

import com.apollographql.apollo.cache.CacheHeaders;
import com.apollographql.apollo.cache.normalized.Record;

import java.util.Collection;
import java.util.Set;

public interface ScopeResolver extends BaseResolver {

    Set<String> resolveScopes(Collection<Record> resources, CacheHeaders context);

    Set<String> resolveScope(Record resource, CacheHeaders context);
}
