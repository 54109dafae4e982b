package zalsavel;

public abstract class NormalizingQuery<T extends RecordCache>
{
    private OptionalValue<NormalizingQuery> pending = OptionalValue.absent();


    public abstract T run(RecordJson record);

    /**
     * Runs this query, then chains the pending query's resolved result after it. That call
     * resolves its own pending query in turn.
     */
    public final RecordCache resolve(final RecordJson record)
    {
        // With no pending query, this query's result is returned as is.
        if (!pending.isPresent()) {
            return run(record);
        }

        RecordCache result = run(record);
        return result.chain((RecordCache) pending.map(new Mapper()
        {
            @Override
            public final Object apply(Object input)
            {
                return ((NormalizingQuery) input).resolve(record);
            }
        }).get());
    }
}
