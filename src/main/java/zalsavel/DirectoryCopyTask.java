/*
 * Flowable source that copies a directory's entries into a target directory, creating the target
 * first. Each entry not named in the exclusion set is copied through FileUtils.copyWithProgress
 * with an equal share of the progress weight. The child flowable's progress values and errors are
 * passed to this emitter through SuccessForwarder and ErrorForwarder. The child flowables run on
 * the subscribing thread, so every copy finishes inside subscribe before onComplete is sent.
 */
package zalsavel;

import java.io.File;
import java.util.Set;
import io.reactivex.internal.functions.Functions;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableEmitter;

final class DirectoryCopyTask implements FlowableOnSubscribe {
    private final File targetDir;
    private final File sourceDir;
    /**
     * Holds plain entry names, matched against the results of list(), not paths; null excludes
     * nothing. Nested directories are copied with a null set, so exclusions apply only at this
     * level.
     */
    private final Set excludedNames;
    private final float progressWeight;

    public DirectoryCopyTask(File targetDir, File sourceDir, Set excludedNames, float progressWeight) {
        this.targetDir = targetDir;
        this.sourceDir = sourceDir;
        this.excludedNames = excludedNames;
        this.progressWeight = progressWeight;
    }

    @Override
    public final void subscribe(FlowableEmitter callback) {
        if (!this.targetDir.exists()) {
            this.targetDir.mkdirs();
        }
        String[] sourceNames = this.sourceDir.list();
        // Counts only entries that will be copied: 5 entries with 1 excluded gives 4.
        int totalSourceCount = sourceNames != null ? sourceNames.length : 0;
        if (!(this.excludedNames == null || sourceNames == null)) {
            for (String name : sourceNames) {
                if (this.excludedNames.contains(name)) {
                    totalSourceCount--;
                }
            }
        }
        if (this.sourceDir.listFiles() != null) {
            for (int i = 0; i < this.sourceDir.listFiles().length; i++) {
                String childName = sourceNames[i];
                if (this.excludedNames == null || !this.excludedNames.contains(childName)) {
                    // A weight of 1.0 spread over 4 copied entries gives each 0.25, and a
                    // subdirectory divides its 0.25 again among its own entries.
                    FileUtils.copyWithProgress(new File(this.sourceDir, childName), new File(this.targetDir, childName), this.progressWeight / ((float) totalSourceCount), null).subscribe(new SuccessForwarder(callback), new ErrorForwarder(callback), Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
                }
            }
        }
        callback.onComplete();
    }
}
