// Stand-in for AndroidVideoCache's ProxyCacheException (com.danikula.videocache): a cache storage operation failed.
package zalsavel;

public class StorageException extends Exception {
}
