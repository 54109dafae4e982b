package zalsavel;

/**
 * The download and library settings store ("download-with-wifi-only", "download-default-slots",
 * "favorites-sort-by" ...). Declares no members; a KeyValueStore that also serves where the
 * ListSortSettingsStore is asked for.
 */
public interface Preferences extends ListSortSettingsStore {
}
