package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.content.DialogInterface;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * Base of the app's dialog fragments: Rx streams bound to the dialog's lifecycle, and the callbacks
 * its users give it.
 */
public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {

    /**
     * Runs the given work (if any) once the dialog is gone.
     */
    public static void runOnDismiss(Runnable runnable, DialogInterface dialog) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /** The user confirmed what the dialog asked. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** The dialog was dismissed. */
    public interface DialogCallback {
        void onDialogDismissed();
    }

    /** The dialog was dismissed. */
    public interface DismissCallback {
        void onDismiss();
    }
}
