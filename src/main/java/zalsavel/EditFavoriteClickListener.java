/*
 * Forwards a dialog button click, with the dialog and the which-button value, to the favorite edit
 * dialog's static handler, together with the fragment given at construction.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;

public final class EditFavoriteClickListener implements DialogInterface.OnClickListener {

    private final EditFavoriteDialogFragment fragment;

    public EditFavoriteClickListener(EditFavoriteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditFavoriteDialogFragment.onDialogButtonClick(fragment, dialog, which);
    }
}
