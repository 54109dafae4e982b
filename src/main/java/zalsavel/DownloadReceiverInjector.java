/*
 * Dagger MembersInjector that fills a DownloadReceiver's broadcast handler, notifier and event bus
 * fields from three providers. create builds the injector. injectMembers rejects null with a
 * NullPointerException, then calls each provider's get once per injection, in the order the fields
 * are listed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DownloadReceiverInjector implements MembersInjector {
    private final Provider<DownloadBroadcastHandler> downloadBroadcastHandlerProvider;
    private final Provider<DownloadNotifier> notifierProvider;
    private final Provider<AppEventBus> eventBusProvider;

    /**
     * The asserts only run when the JVM has assertions enabled; otherwise null providers are
     * accepted here and fail later in injectMembers.
     */
    private DownloadReceiverInjector(Provider<DownloadBroadcastHandler> handlerProvider, Provider<DownloadNotifier> notifierProvider, Provider<AppEventBus> eventBusProvider) {
        super();
        assert handlerProvider != null;
        this.downloadBroadcastHandlerProvider = handlerProvider;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<DownloadReceiver> create(Provider<DownloadBroadcastHandler> handlerProvider, Provider<DownloadNotifier> notifierProvider, Provider<AppEventBus> eventBusProvider) {
        return new DownloadReceiverInjector(handlerProvider, notifierProvider, eventBusProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // An argument that is not a DownloadReceiver fails the cast with ClassCastException before
        // the null check is reached.
        if(((DownloadReceiver)instance) == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        ((DownloadReceiver)instance).mDownloadBroadcastHandler = this.downloadBroadcastHandlerProvider.get();
        ((DownloadReceiver)instance).mDownloadNotifier = this.notifierProvider.get();
        ((DownloadReceiver)instance).mEventBus = this.eventBusProvider.get();
    }
}
