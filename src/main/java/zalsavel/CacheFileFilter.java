package zalsavel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Name filter that accepts exactly the names ActivityFinisher.isCacheFile accepts; INSTANCE can be
 * shared because it holds no state.
 */
public final class CacheFileFilter implements FilenameFilter {

    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        return ActivityFinisher.isCacheFile(name);
    }
}
