/*
 * Immutable, serializable record of one manager type with its local and remote item counts. The
 * start methods sum the two counts to weight that manager's share of progress and to choose how it
 * syncs.
 */
package zalsavel;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Local and remote item counts of one sync manager.
 */
public final class InitialSyncData implements Serializable {
    public final InitialSyncType manager;
    public final int localCount;
    public final int remoteCount;

    public InitialSyncData(InitialSyncType manager, int localCount, int remoteCount) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.manager = manager;
        this.localCount = localCount;
        this.remoteCount = remoteCount;
    }


    /**
     * Equal when it is the same reference, or another InitialSyncData whose manager, localCount
     * and remoteCount all match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InitialSyncData) {
                InitialSyncData that = (InitialSyncData) other;
                if (Intrinsics.areEqual(this.manager, that.manager) && this.localCount == that.localCount && this.remoteCount == that.remoteCount) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public int hashCode() {
        InitialSyncType type = this.manager;
        // Combines the same three fields that equals compares. For example, type hash h with
        // counts 2 and 3 gives (h*31+2)*31+3.
        return ((type != null ? type.hashCode() : 0) * 31 + this.localCount) * 31 + this.remoteCount;
    }


    public String toString() {
        return "InitialSyncData(manager=" + this.manager + ", localCount=" + this.localCount + ", remoteCount=" + this.remoteCount + ")";
    }
}
