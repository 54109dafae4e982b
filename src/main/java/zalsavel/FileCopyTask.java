/*
 * Flowable source that copies one file by path, then emits its whole progress weight once and
 * completes. When source and destination resolve to the same absolute path, the copy is skipped
 * but the weight and completion are still sent.
 */
package zalsavel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableEmitter;

final class FileCopyTask implements FlowableOnSubscribe {
    private final String sourcePath;
    private final String destPath;
    private final float progressWeight;

    public FileCopyTask(String sourcePath, String destPath, float progressWeight) {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
        this.progressWeight = progressWeight;
    }

    @Override
    public final void subscribe(FlowableEmitter callback) {
        File sourceFile = new File(this.sourcePath);
        File destFile = new File(this.destPath);
        if (!sourceFile.getAbsolutePath().equals(destFile.getAbsolutePath())) {
            try {
                FileInputStream in = new FileInputStream(sourceFile);
                FileOutputStream out;
                try {
                    out = new FileOutputStream(destFile);
                } catch (FileNotFoundException e) {
                    // If the destination cannot be opened, the input that is already open is
                    // closed before rethrowing, so its handle is not left open.
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                    throw e;
                }
                // copyStream closes both streams and prints read or write errors instead of
                // throwing them, so a copy that fails midway still emits the weight and completes.
                FileUtils.copyStream(in, out);
            } catch (FileNotFoundException e) {
                // A missing source or a destination that cannot be opened fails the copy.
                callback.onError(e);
                return;
            }
        }
        // There is no intermediate progress: the full weight arrives as one value after the copy.
        callback.onNext(Float.valueOf(this.progressWeight));
        callback.onComplete();
    }
}
