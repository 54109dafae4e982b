/*
 * Sets defaults for the three rate- keys: last rate version -1, last ask 0 and never-ask false.
 */
package zalsavel;

public final class RatePreferenceDefaults extends CachedPreferences implements RateDefaultsProvider {

	@Override
	protected void init() {
		setDefaultInt("rate-last-rate-version", -1);
		setDefaultLong("rate-last-ask-rating", 0);
		setDefaultBoolean("rate-should-never-ask-rate", false);
	}
}
