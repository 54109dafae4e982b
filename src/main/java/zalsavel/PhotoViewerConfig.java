package zalsavel;

/**
 * The reader's display configuration as the graph hands it to the reader's dialogs (one per app).
 */
public final class PhotoViewerConfig {
}
