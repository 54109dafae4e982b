package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the app's fragments: Rx streams bound to the fragment's lifecycle (bindToLifecycle,
 * lifecycle()), starting screens for a result by class, and the hosting screen's HUD.
 */
public abstract class BaseFragment extends RxFragment {

    public void launchActivityForResult(int requestCode, Class<?> activityClass) {
        startActivityForResult(new Intent(getContext(), activityClass), requestCode);
    }

    /**
     * Shows the HUD of the hosting BaseActivity; nothing when the fragment is not in one.
     */
    public void showHud(Drawable icon, String text, int durationMillis, boolean option) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showHud(icon, text, durationMillis, option);
        }
    }
}
