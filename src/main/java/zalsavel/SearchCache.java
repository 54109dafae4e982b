package zalsavel;

/**
 * The store of search data that CacheServices hands out; its callers ask it nothing yet.
 */
public interface SearchCache {
}
