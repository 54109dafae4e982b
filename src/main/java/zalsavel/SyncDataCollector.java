/*
 * Zip combiner for fetchLocalCounts that copies every InitialSyncData from the zipped array into a
 * new ArrayList, keeping their order and dropping anything else.
 */
package zalsavel;

import java.util.ArrayList;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class SyncDataCollector<T, R> implements Function<Object[], R> {
    public static final SyncDataCollector INSTANCE = new SyncDataCollector();

    @Override
    public final R apply(Object[] it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ArrayList collection = new ArrayList();
        for (final Object element : it) {
            // A non-InitialSyncData element becomes null here and is skipped. For example, [data,
            // "x", null] yields [data].
            InitialSyncData initialSyncData = element instanceof InitialSyncData ? (InitialSyncData) element : null;
            if (initialSyncData != null) {
                collection.add(initialSyncData);
            }
        }
        return (R) ((ArrayList) collection);
    }
}
