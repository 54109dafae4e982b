/*
 * Maps transfer events to caller callbacks: the end states and errors lead to onCompleted or
 * onFailed, and byte counts are turned into a whole percentage for progressCallback. Each Runnable
 * and the progress callback are optional and skipped when null.
 */
package zalsavel;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;

/**
 * An S3 TransferListener that deletes the file once the transfer completes or fails
 * and then runs the matching callback.
 */
public final class TransferCallback implements TransferListener {

    final File file;
    final Runnable onCompleted;
    final Runnable onFailed;
    final TransferUtils.ProgressCallback progressCallback;

    public TransferCallback(File file, Runnable onCompleted, Runnable onFailed, TransferUtils.ProgressCallback progressCallback) {
        this.file = file;
        this.onCompleted = onCompleted;
        this.onFailed = onFailed;
        this.progressCallback = progressCallback;
    }

    @Override
    public final void onStateChanged(int id, TransferState state) {
        // Other states, such as in progress or paused, do nothing here.
        if (state == TransferState.COMPLETED) {
            file.delete();
            if (onCompleted != null) {
                onCompleted.run();
            }
        } else if (state == TransferState.FAILED) {
            file.delete();
            if (onFailed != null) {
                onFailed.run();
            }
        }
    }

    @Override
    public final void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // A zero total is skipped to avoid dividing by zero; 512 of 2048 bytes reports 25, and
        // integer division reports 99.9 percent as 99.
        if (progressCallback != null && bytesTotal != 0) {
            progressCallback.onProgress(bytesCurrent * 100 / bytesTotal);
        }
    }

    @Override
    public final void onError(int id, Exception ex) {
        // Errors take the same path as the FAILED state: the file is removed and onFailed runs.
        file.delete();
        if (onFailed != null) {
            onFailed.run();
        }
    }
}
