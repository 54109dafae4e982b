/*
 * Dagger MembersInjector that sets an EventBusBroadcaster's mEventBus from a provider.
 * injectMembers throws NullPointerException for a null target and calls get once per injection.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.EventBusBroadcaster;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class EventBusBroadcasterInjector implements MembersInjector {
    private final Provider<AppEventBus> eventBusProvider;

    /**
     * The assert applies only when assertions are enabled.
     */
    private EventBusBroadcasterInjector(Provider<AppEventBus> eventBusProvider) {
        super();
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<EventBusBroadcaster> create(Provider<AppEventBus> eventBusProvider) {
        return new EventBusBroadcasterInjector(eventBusProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        if(((EventBusBroadcaster)instance) == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        ((EventBusBroadcaster)instance).mEventBus = this.eventBusProvider.get();
    }
}
