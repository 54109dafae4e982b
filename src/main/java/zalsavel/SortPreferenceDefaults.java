/*
 * Sets one default: latest-sort-by starts at the int 2.
 */
package zalsavel;

public final class SortPreferenceDefaults extends CachedPreferences implements ListSortSettingsStore {

	@Override
	protected void init() {
		setDefaultInt("latest-sort-by", 2);
	}
}
