/*
 * A download task built by passing null to its parent constructor.
 */
package zalsavel;

public final class EmptyDownloadTask extends DownloadTask {

    public EmptyDownloadTask() {
        super(null);
    }
}
