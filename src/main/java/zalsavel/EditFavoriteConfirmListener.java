/*
 * A confirm callback for the edit-favorite dialog. When the dialog is confirmed, it hands both the
 * favorites fragment and the confirmed dialog to FavoriteFragment.onEditDialogConfirmed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class EditFavoriteConfirmListener implements BaseDialogFragment.OnConfirmListener {
    private final FavoriteFragment fragment;
    private final EditFavoriteDialogFragment dialog;
    
    /**
     * Both references are set once here, and the same pair is passed on at every confirm.
     */
    public EditFavoriteConfirmListener(final FavoriteFragment fragment, final EditFavoriteDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public final void onConfirm() {
        FavoriteFragment.onEditDialogConfirmed(this.fragment, this.dialog);
    }
}
