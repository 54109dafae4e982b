/*
 * Hosts DownloadEditFragment in a full-window dialog whose toolbar back arrow closes it. When the
 * child reports a deletion through its onDeleted runnable, the dialog copies the child's
 * deletedCount into changedCount and closes itself. Every close, by the back arrow or after a
 * deletion, then calls listener. The child is added only once but is hooked up on every attach,
 * including after the framework recreates it.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment;

import zalsavel.DownloadEditFragment;

/**
 * Full screen edit of the downloads: the titles with check boxes and a Delete button. changedCount
 * is the number of titles whose downloads were deleted; the listener hears when the dialog is gone.
 */
public class DownloadEditDialogFragment extends BaseFullWindowDialogFragment {
    public BaseDialogFragment.DismissCallback listener;
    public int changedCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_dialog_download_container, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(R.string.favorite_menu_edit);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only on first creation: after a restart the child fragment manager restores the child
        // itself, and replacing it would throw the restored one away.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.download_dialog_content, new DownloadEditFragment())
                    .commit();
        }
        return view;
    }

    /**
     * The runnable is a plain field that does not survive recreation, so it is set again whenever
     * a child attaches.
     */
    @Override
    public void onAttachFragment(Fragment child) {
        super.onAttachFragment(child);
        if (child instanceof DownloadEditFragment) {
            final DownloadEditFragment edit = (DownloadEditFragment) child;
            edit.onDeleted = new Runnable() {
                @Override
                public void run() {
                    // Copied before dismissing so that listener, called from onDismiss, can
                    // already read the count.
                    changedCount = edit.deletedCount;
                    // Allows the dismissal even when the state has already been saved, where
                    // dismiss() would throw.
                    dismissAllowingStateLoss();
                }
            };
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
