/*
 * Base for sync-screen Epoxy models that keeps the SyncViewFragment passed at construction; a null
 * fragment fails with a Kotlin null-check exception.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncEpoxyModelBase extends BaseHolderModel {
    final SyncViewFragment syncFragment;

    public SyncEpoxyModelBase(SyncViewFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.syncFragment = fragment;
    }
}
