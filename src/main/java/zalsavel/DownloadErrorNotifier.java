package zalsavel;

/**
 * Records that the reader could not load a chapter's pages.
 */
public final class DownloadErrorNotifier {
    private static final Logger LOG = Logger.builder().tag("DownloadErrorNotifier").build();

    private DownloadErrorNotifier() {
    }

    public static void notifyFailure() {
        LOG.warn("Loading the pages of a chapter failed", new Object[0]);
    }
}
