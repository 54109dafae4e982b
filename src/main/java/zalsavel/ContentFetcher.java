/*
 * Four lookups keyed by a string, each returning an Observable: three yield strings, one yields a
 * Boolean.
 */
package zalsavel;

import io.reactivex.Observable;

public interface ContentFetcher
{
    Observable<String> fetchContent(final String key);

    Observable<String> fetchContentRange(final String key, final int start, final int end);

    Observable<String> fetchContentWith(final String key, final String value);

    Observable<Boolean> checkContent(final String key);
}
