package zalsavel;

/**
 * Declares no members; only a distinct type over KeyValueStore.
 */
public interface RemoteConfig2 extends KeyValueStore {
}
