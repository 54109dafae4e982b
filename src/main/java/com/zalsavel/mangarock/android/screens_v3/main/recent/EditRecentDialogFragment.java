/*
 * Shows a multi-choice ListView inside an AlertDialog, with loading and removing handed to an
 * EditRecentPresenter created in onCreateDialog. showTitles fills the titles list in the same
 * order as the rows, which lets getSelectedIds map checked positions to ids. Remove is rewired in
 * onStart so that a non-empty selection goes to the presenter instead of closing the dialog.
 * setLoading locks both buttons and the list, and onRemoved closes the dialog. Cancel, or Remove
 * with nothing checked, dismisses at once, and each dismissal is passed on to callback.
 */
package com.zalsavel.mangarock.android.screens_v3.main.recent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.DialogHelper;
import zalsavel.EditRecentDialogClickListener;
import zalsavel.RecyclerItem;

/**
 * Lists the titles read with a check box each; Remove takes the checked ones out of the history.
 * The callback hears when the dialog is gone.
 */
public class EditRecentDialogFragment extends BaseDialogFragment {
    /** Told when the dialog is dismissed. */
    public BaseDialogFragment.DialogCallback callback;

    EditRecentPresenter presenter;
    ListView listView;
    /**
     * Parallel to the adapter rows: index i here is row i in the list.
     */
    final List<RecyclerItem> titles = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        presenter = new EditRecentPresenter(this);
        listView = new ListView(getContext());
        // Multiple choice mode is what makes getCheckedItemPositions return an array instead of
        // null.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        EditRecentDialogClickListener clickListener = new EditRecentDialogClickListener(this);
        AlertDialog dialog = DialogHelper.createAlertDialogBuilder(getContext())
                .setTitle(R.string.recent_edit_title)
                .setView(listView)
                .setPositiveButton(R.string.favorite_edit_remove, clickListener)
                .setNegativeButton(R.string.common_Cancel, clickListener)
                .create();
        // Loading starts before the dialog is returned; listView already exists, so showTitles can
        // use it.
        presenter.load();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        // Remove keeps the dialog open while the titles are taken out.
        Button remove = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(EditRecentDialogFragment.this, getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the presenter built in onCreateDialog before the fragment goes.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDialogDismissed();
        }
    }

    void showTitles(List<RecyclerItem> loaded) {
        // Clearing first makes a second load replace the titles instead of appending to them.
        titles.clear();
        titles.addAll(loaded);
        List<String> names = new ArrayList<>();
        for (RecyclerItem title : titles) {
            names.add(title.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    /** The ids of the titles checked. */
    List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < titles.size(); i++) {
            // For example, with three rows and rows 0 and 2 checked, the ids of titles 0 and 2 are
            // returned in that order.
            if (checked != null && checked.get(i)) {
                ids.add(titles.get(i).getId());
            }
        }
        return ids;
    }

    void setLoading(boolean loading) {
        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog can be null when no dialog exists, so the buttons are skipped then but the
        // list is still set.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!loading);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(!loading);
        }
        listView.setEnabled(!loading);
    }

    void onRemoved() {
        // Allowing state loss keeps the dismissal from throwing if it comes after the fragment's
        // state is saved.
        dismissAllowingStateLoss();
    }

    public static void onButtonClick(EditRecentDialogFragment fragment, DialogInterface dialog, int which) {
        // Remove with a selection hands the ids to the presenter and leaves the dialog open;
        // Remove with nothing checked, or any other button, falls through to dismiss.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            List<Integer> ids = fragment.getSelectedIds();
            if (!ids.isEmpty()) {
                fragment.presenter.remove(ids);
                return;
            }
        }
        dialog.dismiss();
    }
}
