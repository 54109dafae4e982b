package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog fragment whose window fills the screen.
 */
public abstract class BaseFullWindowDialogFragment extends BaseDialogFragment {
    /**
     * Whether the dialog's window fills the screen; subclasses give such a window its own
     * animations.
     */
    protected boolean fullscreen = true;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
