/*
 * A confirm callback for the dialog that edits new updates. When the dialog is confirmed, it
 * passes the updates fragment and that dialog instance to
 * FavoriteNewUpdatesFragment.onEditDialogConfirmed.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit.EditFavoriteNewUpdatesDialogFragment;

public final class EditUpdatesConfirmListener implements BaseDialogFragment.OnConfirmListener {
    private final FavoriteNewUpdatesFragment fragment;
    private final EditFavoriteNewUpdatesDialogFragment dialog;
    
    /**
     * Both references are set once here, and the same pair is forwarded at every confirm.
     */
    public EditUpdatesConfirmListener(final FavoriteNewUpdatesFragment fragment, final EditFavoriteNewUpdatesDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public final void onConfirm() {
        FavoriteNewUpdatesFragment.onEditDialogConfirmed(this.fragment, this.dialog);
    }
}
