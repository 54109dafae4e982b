/*
 * A confirm callback for a dialog on the new-updates screen. It forwards the confirmation to
 * FavoriteNewUpdatesFragment.onDialogConfirmed with the stored fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;

public final class UpdatesConfirmListener implements BaseDialogFragment.OnConfirmListener {
    private final FavoriteNewUpdatesFragment fragment;
    
    public UpdatesConfirmListener(final FavoriteNewUpdatesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onConfirm() {
        FavoriteNewUpdatesFragment.onDialogConfirmed(this.fragment);
    }
}
