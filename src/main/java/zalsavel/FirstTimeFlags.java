/*
 * Registers a default of true for two first-time flags: the general one and the one for the web
 * data import and export screen.
 */
package zalsavel;

public final class FirstTimeFlags extends CachedPreferences implements OtherSettingsStore {
    @Override
    protected final void init() {
        super.setDefaultBoolean("is-first-time", true);
        super.setDefaultBoolean("is-first-time-open-import-export-data-for-web", true);
    }
}
