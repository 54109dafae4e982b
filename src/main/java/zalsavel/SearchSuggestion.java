package zalsavel;

/**
 * One suggestion the API offers for a search text (MangaRockApi.getSearchSuggestions).
 */
public final class SearchSuggestion {
}
