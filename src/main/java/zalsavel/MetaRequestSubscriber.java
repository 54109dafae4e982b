/*
 * Attaches a subscriber's emitter to its request and checks completion at once, so a request that
 * completed before subscription still emits its results.
 */
package zalsavel;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class MetaRequestSubscriber implements FlowableOnSubscribe {
    private final MetaRequest request;

    public MetaRequestSubscriber(MetaRequest request) {
        this.request = request;
    }

    @Override public final void subscribe(FlowableEmitter emitter) {
        MetaRequest req = request;
        req.listener = emitter;
        req.notifyIfDone();
    }
}
