/*
 * Holds the ProgressCallback type through which transfers report percent progress.
 */
package zalsavel;

public final class TransferUtils {

    public interface ProgressCallback {

        void onProgress(long i);
    }
}
