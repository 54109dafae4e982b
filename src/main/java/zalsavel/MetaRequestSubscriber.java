package zalsavel;

final class MetaRequestSubscriber implements caB {
    private final MetaRequest request;

    public MetaRequestSubscriber(MetaRequest request) {
        this.request = request;
    }

    /**
     * Setting the listener and then checking completion emits at once if every result arrived
     * before subscription.
     */
    @Override public final void ˋ(caz emitter) {
        MetaRequest req = request;
        req.listener = emitter;
        req.notifyIfDone();
    }
}
