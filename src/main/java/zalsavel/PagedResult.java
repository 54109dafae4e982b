/*
 * Page list with more-available and completeness flags and a total count.
 */
package zalsavel;

import java.util.List;

public final class PagedResult {
	public boolean hasMore;

	public long totalCount;

	public boolean complete;

	public List<Page> pages;
}
