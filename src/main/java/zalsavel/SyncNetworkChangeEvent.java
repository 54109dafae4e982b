package zalsavel;

/**
 * Posted on the sync event stream when the device goes on or off line; the screens then read
 * NetworkPolicy for the new state.
 */
public final class SyncNetworkChangeEvent extends SyncEvent {
}
