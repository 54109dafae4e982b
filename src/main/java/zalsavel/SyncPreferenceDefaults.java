/*
 * Sets sync defaults. Recent-read sync is on, every other flag, including the initial-sync and
 * lazy-sync progress flags, is false, and the two numeric values start at zero.
 */
package zalsavel;

public final class SyncPreferenceDefaults extends CachedPreferences implements SyncDefaultsProvider {

	@Override
	protected void init() {
		setDefaultBoolean("sync-recent-read-manga", true);
		setDefaultLong("sync-list-genres", 0L);
		setDefaultBoolean("user-already-do-full-initial-sync", false);
		setDefaultBoolean("initial-sync-failed", false);
		setDefaultBoolean("retry-sync-showing", false);
		setDefaultBoolean("initial-sync-triggered", false);
		setDefaultBoolean("user-reading-history-lazy-sync-done", false);
		setDefaultInt("last-send-sync-support-request", 0);
	}
}
