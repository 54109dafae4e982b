/*
 * Builds a one-toggle page in code, with no layout file, and keeps the toggle's state in the
 * preferences under KEY_DEBUG_ROCKS. Turning the toggle off clears the flag at once. Turning it on
 * asks the rock repository's isSyncing stream and passes the answer to WheelDebugBooleanConsumer
 * and any error to WheelDebugErrorConsumer. setDebugFlag writes the preference, the toggle and the
 * status line together, so the three stay in step.
 */
package com.zalsavel.mangarock.android.screens_v3.wheel;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import javax.inject.Inject;

import zalsavel.AppPreferences;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;
import zalsavel.SettingsToggle;
import zalsavel.WallpaperRockRepository;
import zalsavel.WheelDebugBooleanConsumer;
import zalsavel.WheelDebugErrorConsumer;

/**
 * The reward wheel's debug page: one toggle that asks the wallet for debug rocks (granted in debug
 * builds to a signed-in user) and shows whether they were granted.
 */
public class WheelDebugActivity extends BaseActivity implements SettingsToggle.ToggleListener {
    static final Logger log = Logger.builder().tag("WheelDebug").build();
    static final String KEY_DEBUG_ROCKS = "wheel-debug-rocks";

    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    SettingsToggle debugToggle;
    TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
        setTitle(R.string.wheel_debug_title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        debugToggle = new SettingsToggle(this);
        debugToggle.setText(getString(R.string.wheel_debug_rocks));
        // Starts from the stored flag, which is false when it was never set.
        debugToggle.setChecked(AppPreferences.getBoolean(KEY_DEBUG_ROCKS, false));
        debugToggle.setToggleListener(this);
        content.addView(debugToggle);
        statusView = new TextView(this);
        // Converts 12 dp to pixels for this screen, for example 24 px at density 2.0. It pads the
        // sides and bottom but not the top.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        statusView.setPadding(padding, 0, padding, padding);
        content.addView(statusView);
        setContentView(content);
    }

    @Override
    public void onToggle(boolean checked) {
        // Unchecking needs no answer from the server, so the flag is cleared at once.
        if (!checked) {
            setDebugFlag(this, false);
            return;
        }
        // bindToLifecycle drops the answer if the screen goes away first. Until an answer arrives,
        // the stored preference keeps its old value.
        mPurchaseRepository.isSyncing()
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new WheelDebugBooleanConsumer(this), WheelDebugErrorConsumer.INSTANCE);
    }

    public static void setDebugFlag(WheelDebugActivity activity, Boolean granted) {
        // A null answer counts as not granted, so the preference, the toggle and the status all
        // show off.
        boolean flag = granted != null && granted;
        AppPreferences.putBoolean(KEY_DEBUG_ROCKS, flag);
        activity.debugToggle.setChecked(flag);
        activity.statusView.setText(flag ? R.string.wheel_debug_granted : R.string.wheel_debug_off);
    }

    public static void showDebugError(Throwable throwable) {
        log.e(throwable, "debug rocks");
    }
}
