/*
 * Reuses the base edit dialog and changes only the confirm button's text. It takes the argument
 * Bundle built by the base newInstance, so both classes read the titles the same way.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;

import java.util.List;

import zalsavel.RecyclerItem;

/**
 * The edit dialog of the new updates: the titles checked have their new chapters marked as seen.
 */
public class EditFavoriteNewUpdatesDialogFragment extends EditFavoriteDialogFragment {
    public static EditFavoriteNewUpdatesDialogFragment newInstance(List<RecyclerItem> titles) {
        // The base instance is built only for its arguments and then dropped.
        Bundle args = EditFavoriteDialogFragment.newInstance(titles).getArguments();
        EditFavoriteNewUpdatesDialogFragment fragment = new EditFavoriteNewUpdatesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getConfirmTextRes() {
        return R.string.favorite_new_updates_mark_seen;
    }
}
