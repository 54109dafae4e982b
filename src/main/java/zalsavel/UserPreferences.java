/*
 * A KeyValueStore subtype with no extra methods; ThumbnailInjector injects it into thumbnail
 * controllers as buildConfig.
 */
package zalsavel;

public interface UserPreferences extends KeyValueStore {
}
