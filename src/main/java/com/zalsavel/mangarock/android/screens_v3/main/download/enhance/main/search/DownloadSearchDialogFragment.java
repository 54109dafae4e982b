/*
 * Hosts DownloadSearchFragment in a full-window dialog under a toolbar whose back arrow closes it,
 * and calls listener on every close.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFullWindowDialogFragment;

import zalsavel.DownloadSearchFragment;

/**
 * Full screen search of the downloaded titles; the listener hears when it is gone.
 */
public class DownloadSearchDialogFragment extends BaseFullWindowDialogFragment {
    public BaseDialogFragment.DismissCallback listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_dialog_download_container, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(R.string.download_search_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Skipped on restore, where the child fragment manager has already brought the search
        // fragment back; replacing it would drop its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.download_dialog_content, new DownloadSearchFragment())
                    .commit();
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // listener is a plain field that is not saved, so after recreation it stays null until the
        // owner sets it again; the check keeps the close from failing then.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
