package com.zalsavel.mangarock.android.viewer.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import zalsavel.LoadingDialog;

/**
 * Base of the reader's screens, which are driven by a presenter of type P: Rx streams bound to the
 * screen's lifecycle, result callbacks by request code, and a progress dialog.
 */
public abstract class BaseRxActivity<P> extends RxAppCompatActivity {
    /**
     * Callbacks for results of screens started from here, by request code. Each one is told its
     * result once.
     */
    public SparseArray<PreferenceManager.OnActivityResultListener> resultCallbacks;
    private Dialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallbacks != null) {
            PreferenceManager.OnActivityResultListener callback = resultCallbacks.get(requestCode);
            if (callback != null) {
                resultCallbacks.remove(requestCode);
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The progress dialog (spinner and message), with a title when one is given. One at a time:
     * a new one replaces the one showing.
     */
    public void showProgressDialog(CharSequence title, CharSequence message, boolean cancelable,
                                   DialogInterface.OnDismissListener onDismissListener) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.indeterminate = true;
        dialog.message = message;
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(onDismissListener);
        progressDialog = dialog;
        dialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
