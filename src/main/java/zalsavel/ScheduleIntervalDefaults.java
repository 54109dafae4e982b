/*
 * Sets default intervals for four scheduled jobs as long values.
 */
package zalsavel;

public final class ScheduleIntervalDefaults extends CachedPreferences implements BaseMarker {

	@Override
	protected void init() {
		setDefaultLong("schedule-sync-favorites-interval", 60 * 60 * 1000);
		setDefaultLong("schedule-cleanup-interval", 6 * 60 * 60 * 1000);
		// The product 48*60*60*1000 = 172,800,000 is computed in int arithmetic. It stays below
		// Integer.MAX_VALUE, so widening it to long loses nothing.
		setDefaultLong("schedule-check-parse-interval", 48 * 60 * 60 * 1000);
		setDefaultLong("schedule-auto-download-interval", 60 * 60 * 1000);
	}
}
