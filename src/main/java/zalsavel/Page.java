package zalsavel;

/**
 * One page of a list shown at once (PagedResult.pages; an empty one clears a list).
 */
public final class Page {
    public static Page empty() {
        return new Page();
    }
}
