package zalsavel;

/**
 * Posted, debounced, on MetaBatchLoader's handler thread: sends the requests gathered meanwhile as
 * one batch.
 */
final class DispatchRunnable implements Runnable {
    private static final Logger LOG = Logger.builder().tag("MetaRepository").build();

    private final MetaBatchLoader loader;

    DispatchRunnable(MetaBatchLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        try {
            loader.dispatch();
        } catch (Exception e) {
            // dispatch delivers its own errors to the requests; this only reports what escaped it
            LOG.error(e, "Meta dispatch failed");
        }
    }
}
