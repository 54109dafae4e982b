/*
 * Runnable that, when run, passes its stored position and ad item to
 * ImpressionDispatcher.recordImpression with the dispatcher it was created for.
 */
package zalsavel;

final class ImpressionTask implements Runnable {
    private final int position;
    private final AdItemListener ad;
    private final ImpressionDispatcher owner; // Reference to the dispatcher

    public ImpressionTask(ImpressionDispatcher owner, int position, AdItemListener ad) {
        this.owner = owner;
        this.position = position;
        this.ad = ad;
    }

    @Override
    public final void run() {
        ImpressionDispatcher.recordImpression(owner, position, ad);
    }
}
