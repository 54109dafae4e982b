/*
 * Pairs two lists of sync items and rejects null for either list through Kotlin's parameter
 * checks.
 */
package zalsavel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SourceDataPair<T extends SyncItem> {

    public final List<T> mrSourceData;
    public final List<T> otherSourceData;
    public SourceDataPair(List<? extends T> mrSourceData, List<? extends T> otherSourceData) {
        Intrinsics.checkParameterIsNotNull(mrSourceData, "mrSourceData");
        Intrinsics.checkParameterIsNotNull(otherSourceData, "otherSourceData");
        // The cast widens the element type without copying, so later changes to the caller's list
        // show through.
        this.mrSourceData = (List<T>) (List) mrSourceData;
        this.otherSourceData = (List<T>) (List) otherSourceData;
    }
}
