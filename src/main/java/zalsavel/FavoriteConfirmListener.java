/*
 * A confirm callback for a dialog on the favorites screen. It only forwards the confirmation to
 * FavoriteFragment.onDialogConfirmed with the fragment it was built with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteConfirmListener implements BaseDialogFragment.OnConfirmListener {
    private final FavoriteFragment fragment;
    
    public FavoriteConfirmListener(final FavoriteFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onConfirm() {
        FavoriteFragment.onDialogConfirmed(this.fragment);
    }
}
