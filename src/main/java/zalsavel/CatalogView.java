package zalsavel;

/**
 * A screen that shows a catalog: a paged, sectioned grid of titles (see BaseCatalogFragment).
 */
public interface CatalogView {
}
