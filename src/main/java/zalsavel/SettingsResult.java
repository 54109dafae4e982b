/*
 * Abstract base type for settings results, extended by SettingsSuccess.
 */
package zalsavel;

public abstract class SettingsResult {

}
