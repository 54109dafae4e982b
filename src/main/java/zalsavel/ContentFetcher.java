package zalsavel;

public interface ContentFetcher
{
    caE<String> fetchContent(final String key);

    /**
     * start and end are passed as given, with no checks at this level.
     */
    caE<String> fetchContentRange(final String key, final int start, final int end);

    caE<String> fetchContentWith(final String key, final String value);

    caE<Boolean> checkContent(final String key);
}
