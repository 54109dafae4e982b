/*
 * Tagged source run by execute(), which may throw SourceException, then read through getResult().
 */
package zalsavel;

public interface ReadableSource extends BaseSource {
    String getTag();
    void execute() throws SourceException;
    SourceResult getResult();
}
