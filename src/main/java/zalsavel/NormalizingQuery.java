/*
 * Resolves a record into a NormalizedCache by calling the subclass's run. When another query is
 * pending, that query's resolved result is chained onto this one, and resolution recurses down the
 * pending chain with the same record at every link.
 */
package zalsavel;

import com.apollographql.apollo.api.internal.Function;
import com.apollographql.apollo.api.internal.Optional;
import com.apollographql.apollo.cache.normalized.NormalizedCache;

public abstract class NormalizingQuery<T extends NormalizedCache>
{
    private Optional<NormalizingQuery> pending = Optional.absent();


    public abstract T run(RecordJson record);

    public final NormalizedCache resolve(final RecordJson record)
    {
        if (!pending.isPresent()) {
            return run(record);
        }

        // The map callback resolves the pending query recursively. get unwraps the Optional, which
        // the check above guarantees is present.
        NormalizedCache result = run(record);
        return result.chain((NormalizedCache) pending.map(new Function()
        {
            @Override
            public final Object apply(Object input)
            {
                return ((NormalizingQuery) input).resolve(record);
            }
        }).get());
    }
}
