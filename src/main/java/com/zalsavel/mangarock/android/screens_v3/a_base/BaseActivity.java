package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zalsavel.LoadingDialog;

/**
 * Base of the app's screens: Rx streams bound to the screen's lifecycle (bindToLifecycle,
 * lifecycle()), starting screens for a result with a callback for that result, the orientation the
 * screen had when it was created (restored after a temporary lock), and the small feedback UI the
 * screens share: toast, HUD (icon and text), message dialog and progress dialog.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    public int originalOrientation;
    public SparseArray<PreferenceManager.OnActivityResultListener> resultCallbacks;
    private SparseArray<ImagePickerListener> permissionCallbacks;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalOrientation = getRequestedOrientation();
    }

    // --- starting screens ---

    public void launchActivityForResult(int requestCode, Class<?> activityClass) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    /**
     * Starts the screen and hands its result (for this request code) to callback.
     */
    public void startActivityForResult(Intent intent, int requestCode, PreferenceManager.OnActivityResultListener callback) {
        if (resultCallbacks == null) {
            resultCallbacks = new SparseArray<>();
        }
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithCallback(Intent intent, int requestCode, PreferenceManager.OnActivityResultListener callback) {
        startActivityForResult(intent, requestCode, callback);
    }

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
     * Asks for the permissions and tells listener which were granted, which denied, and whether
     * all were granted.
     */
    public void requestPermissions(ImagePickerListener listener, String[] permissions) {
        if (permissionCallbacks == null) {
            permissionCallbacks = new SparseArray<>();
        }
        // Request codes of permission requests use the lower 8 bits only.
        int requestCode = (permissionCallbacks.size() + 1) & 0xff;
        while (permissionCallbacks.indexOfKey(requestCode) >= 0) {
            requestCode = (requestCode + 1) & 0xff;
        }
        permissionCallbacks.put(requestCode, listener);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImagePickerListener listener = permissionCallbacks == null ? null : permissionCallbacks.get(requestCode);
        if (listener != null) {
            permissionCallbacks.remove(requestCode);
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            listener.onPicked(granted.toArray(new String[0]), denied.toArray(new String[0]),
                    permissions.length > 0 && denied.isEmpty());
        }
    }

    /**
     * Finishes with resultCode; the extras travel in the result under their position ("0", "1" ...).
     */
    public void finishWithResult(int resultCode, Serializable... extras) {
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i++) {
            data.putExtra(String.valueOf(i), extras[i]);
        }
        setResult(resultCode, data);
        finish();
    }

    // --- feedback UI ---

    public void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message dialog with an OK button; titleRes -1 shows no title.
     */
    public void showMessage(int titleRes, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null);
        if (titleRes != -1 && titleRes != 0) {
            builder.setTitle(titleRes);
        }
        builder.show();
    }

    public void showMessage(int messageRes) {
        showMessage(-1, messageRes);
    }

    /**
     * A short-lived centered notice with an icon above its text.
     */
    public void showHud(Drawable icon, String text, int durationMillis, boolean option) {
        TextView view = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablePadding(padding / 2);
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        view.setBackgroundColor(0xCC000000);
        view.setTextColor(0xFFFFFFFF);
        view.setText(text);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showHud(Drawable icon, String text) {
        showHud(icon, text, -1, false);
    }

    public void showHud(int iconRes, int textRes) {
        showHud(ContextCompat.getDrawable(this, iconRes), getString(textRes), -1, false);
    }

    public void showHudWithOption(int iconRes, int textRes, boolean option) {
        showHud(ContextCompat.getDrawable(this, iconRes), getString(textRes), -1, option);
    }

    /**
     * The progress dialog (spinner and message), with a title when one is given. One at a time:
     * a new one replaces the one showing.
     */
    public void showProgressDialog(CharSequence title, CharSequence message, boolean cancelable,
                                   DialogInterface.OnDismissListener onDismissListener) {
        hideProgressDialog();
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

    public void showProgressDialog(int titleRes, int messageRes, boolean cancelable) {
        showProgressDialog(titleRes == -1 || titleRes == 0 ? null : getString(titleRes), getString(messageRes), cancelable, null);
    }

    public void showProgress(int titleRes, int messageRes) {
        showProgressDialog(titleRes, messageRes, false);
    }

    public void showLoadingDialog(int titleRes, int messageRes) {
        showProgressDialog(titleRes, messageRes, false);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * Told the result of requestPermissions: the permissions granted, those denied, and whether
     * all were granted (the image picker asks for the camera and storage through it).
     */
    public interface ImagePickerListener {
        void onPicked(String[] grantedPermissions, String[] deniedPermissions, boolean granted);
    }
}
