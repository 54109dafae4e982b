/*
 * Builds a multi-choice dialog over the titles given to newInstance, which stores them as parallel
 * id and name arrays in the arguments. The checked array follows each tap and is saved across
 * recreation, and getSelectedIds maps it back to ids. Both buttons share one click listener, which
 * routes to onDialogButtonClick. That method decides which of the two listeners hears about the
 * click.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.DialogHelper;
import zalsavel.EditFavoriteClickListener;
import zalsavel.RecyclerItem;

/**
 * Lists the favorites with a check box each; Remove takes the checked titles out of the favorites
 * (through listener), Cancel closes the dialog (closeListener).
 */
public class EditFavoriteDialogFragment extends BaseDialogFragment {
    static final String ARG_IDS = "edit-favorite-ids";
    static final String ARG_NAMES = "edit-favorite-names";
    static final String STATE_CHECKED = "edit-favorite-checked";

    /** Told when the user confirms the removal. */
    public BaseDialogFragment.OnConfirmListener listener;
    /** Told when the dialog closes without a removal. */
    public BaseDialogFragment.OnConfirmListener closeListener;

    int[] ids;
    boolean[] checked;

    public static EditFavoriteDialogFragment newInstance(List<RecyclerItem> titles) {
        // ids and names share indexes: entry i of each belongs to titles.get(i), which is how
        // getSelectedIds later matches a check to an id.
        int[] ids = new int[titles.size()];
        String[] names = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            ids[i] = titles.get(i).getId();
            names[i] = titles.get(i).getName();
        }
        Bundle args = new Bundle();
        args.putIntArray(ARG_IDS, ids);
        args.putStringArray(ARG_NAMES, names);
        EditFavoriteDialogFragment fragment = new EditFavoriteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ids = getArguments().getIntArray(ARG_IDS);
        String[] names = getArguments().getStringArray(ARG_NAMES);
        // On first creation every box starts unchecked. On restore the saved array comes back, so
        // the user's ticks survive rotation.
        checked = savedInstanceState != null ? savedInstanceState.getBooleanArray(STATE_CHECKED) : new boolean[ids.length];
        EditFavoriteClickListener clickListener = new EditFavoriteClickListener(this);
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(getContext())
                .setTitle(R.string.favorite_menu_edit)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Keeps the array in step with the list, since onSaveInstanceState and
                        // getSelectedIds read the array, not the dialog.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(getConfirmTextRes(), clickListener)
                .setNegativeButton(R.string.common_Cancel, clickListener);
        return builder.create();
    }

    /** Text of the confirm button. */
    protected int getConfirmTextRes() {
        return R.string.favorite_edit_remove;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray(STATE_CHECKED, checked);
    }

    /** The ids of the titles checked. */
    public List<Integer> getSelectedIds() {
        List<Integer> selected = new ArrayList<>();
        // Example: ids {5, 8, 9} with checked {false, true, true} give [8, 9]; with none checked
        // the list is empty.
        for (int i = 0; i < ids.length; i++) {
            if (checked[i]) {
                selected.add(ids[i]);
            }
        }
        return selected;
    }

    public static void onDialogButtonClick(EditFavoriteDialogFragment fragment, DialogInterface dialog, int which) {
        // Remove with nothing checked is treated as a close, so listener hears only of a removal
        // that has ids. Cancel goes to closeListener too, and either listener may be null.
        if (which == DialogInterface.BUTTON_POSITIVE && !fragment.getSelectedIds().isEmpty()) {
            if (fragment.listener != null) {
                fragment.listener.onConfirm();
            }
        } else if (fragment.closeListener != null) {
            fragment.closeListener.onConfirm();
        }
        // Dismissed in every case, after whichever listener ran.
        dialog.dismiss();
    }
}
