/*
 * Supplies starting values for library, download and notification settings. Stacked and
 * new-chapter notifications are on, auto-download and auto-delete flags are off, and the three int
 * options start at 2, 0 and 0.
 */
package zalsavel;

public final class LibraryPreferenceDefaults extends CachedPreferences implements LibraryDefaultsProvider {

	@Override
	protected void init() {
		setDefaultBoolean("favorite-auto-download-new-chap", false);
		setDefaultBoolean("favorite-auto-clear-new-updates", false);
		setDefaultBoolean("favorite-stack-notifications", true);
		setDefaultBoolean("favorite-notify-new-chap", true);
		setDefaultBoolean("spins-full-notify", true);
		setDefaultBoolean("new-video-notify", false);
		setDefaultBoolean("new-wallpaper-notify", true);
		setDefaultBoolean("downloaded-group-by-sources", false);
		setDefaultInt("downloaded-sort-by-option", 2);
		setDefaultInt("empty-manga-sort-by-option", 0);
		setDefaultBoolean("downloaded-sort-by-latest-read", false);
		setDefaultBoolean("downloaded-auto-delete-read-chap", false);
		setDefaultInt("startup-screen", 0);
		setDefaultBoolean("bool-auto-download-from-download", false);
	}
}
