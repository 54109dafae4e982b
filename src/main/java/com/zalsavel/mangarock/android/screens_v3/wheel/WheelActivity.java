package com.zalsavel.mangarock.android.screens_v3.wheel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.ServerConfigStore;
import zalsavel.ApiResponse;
import zalsavel.AppPreferences;
import zalsavel.FeatureFlagService;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.RewardWheelPresenter;
import zalsavel.RxComposerHolder;
import zalsavel.SettingsToggle;
import zalsavel.UserSession;
import zalsavel.ValueRate;
import zalsavel.WallpaperRockRepository;
import zalsavel.WheelActivityRunnable;
import zalsavel.WheelLabelsRunnable;
import zalsavel.WheelActivityTask;
import zalsavel.WheelAdConfigs;
import zalsavel.WheelCancelClickListener;
import zalsavel.WheelCloseRunnable;
import zalsavel.WheelDialogClickListener;
import zalsavel.WheelErrorConsumer;
import zalsavel.WheelIntegerConsumer;
import zalsavel.WheelLoadRunnable;
import zalsavel.WheelMangaCallback;
import zalsavel.WheelRefreshRunnable;
import zalsavel.WheelResultCallback;
import zalsavel.WheelRetryRunnable;
import zalsavel.WheelSettingsListener;
import zalsavel.WheelStartRunnable;
import zalsavel.WheelStaticRunnable;
import zalsavel.WheelThrowableCallback;

/**
 * The reward wheel: the slots of the wheel config ("server-wheel-config"), the user's rocks, and a
 * Spin button. A spin asks the rock wallet; the answer names the slot won, the wheel turns to it,
 * then the win is claimed and the rocks won are shown (with a native ad when ads are on). Spinning
 * needs a signed-in user.
 */
public class WheelActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("WheelActivity").build();

    static final String KEY_REMIND = "wheel-remind-free-spin";
    static final int REQUEST_SIGN_IN = 19;
    /** The dialog showing: asking to sign in, or telling a spin failed. */
    static final int DIALOG_SIGN_IN = 1;
    static final int DIALOG_SPIN_FAILED = 2;

    /** A spin won but not yet claimed when its screen went away; the next screen claims it. */
    static ApiResponse pendingSpin;

    @Inject
    public ServerConfigStore mServerConfig;
    @Inject
    public WallpaperRockRepository mPurchaseRepository;
    @Inject
    public FeatureFlagService mAppConfigRepository;
    /** The session is read through its static members; the graph holds no instance of it. */
    public UserSession mAccountRepository;

    WheelView wheelView;
    Button spinButton;
    TextView rockCountView;
    TextView messageView;
    SettingsToggle remindToggle;
    RewardWheelPresenter rewardPresenter;
    List<ValueRate> slots = new ArrayList<>();
    /** The answer of the spin in progress. */
    ApiResponse spinResult;
    int dialogKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
        setContentView(R.layout.v3_activity_wheel);
        setTitle(R.string.wheel_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        spinButton = (Button) findViewById(R.id.wheel_spin);
        rockCountView = (TextView) findViewById(R.id.wheel_rock_count);
        messageView = (TextView) findViewById(R.id.wheel_message);
        remindToggle = (SettingsToggle) findViewById(R.id.wheel_remind);
        rewardPresenter = new RewardWheelPresenter(this, (ViewGroup) findViewById(R.id.wheel_root));
        remindToggle.setText(getString(R.string.wheel_remind));
        remindToggle.setChecked(AppPreferences.getBoolean(KEY_REMIND, false));
        remindToggle.setToggleListener(new WheelSettingsListener(this));
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.post(new WheelStartRunnable(WheelActivity.this));
            }
        });
        spinButton.setEnabled(false);
        wheelView.post(new WheelLoadRunnable(this));
        if (mAppConfigRepository.isAdsEnabled().blockingFirst(Boolean.FALSE)) {
            // The wheel's native ads load while the user spins, for the reward to show one.
            NativeAdHandler.getWheelInstance().prefetchAd();
        }
    }

    /** The slots of the wheel config; with the wheel off, or no slot, nothing can be won. */
    public static void runLoad(WheelActivity activity) {
        WheelAdConfigs configs = (WheelAdConfigs) activity.mServerConfig.getObject("server-wheel-config", WheelAdConfigs.class);
        boolean enabled = configs != null && configs.config != null && configs.config.enabled
                && configs.config.wheelSlots != null && !configs.config.wheelSlots.isEmpty();
        activity.slots = enabled ? configs.config.wheelSlots : Collections.<ValueRate>emptyList();
        refreshWheel(activity);
        if (!enabled) {
            activity.messageView.setText(R.string.wheel_not_available);
            return;
        }
        if (pendingSpin != null) {
            // A spin won on a screen that went away is claimed now.
            activity.spinResult = pendingSpin;
            activity.wheelView.post(new WheelActivityRunnable(activity));
            return;
        }
        activity.wheelView.post(new WheelRefreshRunnable(activity));
    }

    /** Draws the slots: rocks by their number, other slots by their kind. */
    public static void refreshWheel(WheelActivity activity) {
        List<String> labels = new ArrayList<>();
        for (ValueRate slot : activity.slots) {
            labels.add(label(activity, slot));
        }
        activity.wheelView.setLabels(labels);
    }

    static String label(WheelActivity activity, ValueRate slot) {
        if ("rock".equals(slot.type)) {
            return activity.getString(R.string.wheel_slot_rocks, slot.value);
        }
        return activity.getString(R.string.wheel_slot_none);
    }

    /**
     * The user's rocks again (a signed-in user's wallet balance, as the More tab shows it), and the
     * Spin button back.
     */
    public static void runRefresh(WheelActivity activity) {
        activity.spinButton.setEnabled(!activity.slots.isEmpty() && !activity.wheelView.isSpinning());
        if (!UserSession.isLoggedIn()) {
            return;
        }
        activity.mPurchaseRepository.getRockEarned()
                .compose(activity.<Integer>bindToLifecycle())
                .compose(RxComposerHolder.<Integer>applySchedulers())
                .subscribe(new WheelIntegerConsumer(activity), new WheelErrorConsumer(activity));
    }

    public static void showCount(WheelActivity activity, Integer count) {
        activity.rockCountView.setText(activity.getString(R.string.wheel_rock_count, count == null ? 0 : count));
    }

    /** Spin: a user who is not signed in is asked to sign in first. */
    public static void runStart(WheelActivity activity) {
        if (!UserSession.isLoggedIn()) {
            activity.showDialog(DIALOG_SIGN_IN, R.string.wheel_sign_in_message, R.string.account_btn_Sign_Up);
            return;
        }
        activity.wheelView.post(new WheelActivityTask(activity));
    }

    /** Asks the wallet for a spin. */
    public static void startSpin(WheelActivity activity) {
        activity.spinButton.setEnabled(false);
        activity.messageView.setText(null);
        activity.mPurchaseRepository.getRockAccount()
                .compose(activity.<ApiResponse>bindToLifecycle())
                .compose(RxComposerHolder.<ApiResponse>applySchedulers())
                .subscribe(new WheelMangaCallback(activity), new WheelThrowableCallback(activity));
    }

    /** The wallet's answer: an approved spin turns the wheel to the slot won. */
    public static void onMangaLoaded(WheelActivity activity, ApiResponse response) {
        int index = response.approved ? indexOf(activity.slots, response.slot) : -1;
        if (index < 0) {
            activity.messageView.setText(R.string.wheel_no_spin);
            activity.spinButton.setEnabled(true);
            return;
        }
        activity.spinResult = response;
        pendingSpin = response;
        activity.wheelView.spinTo(index, new WheelActivityRunnable(activity));
    }

    /** The slot of the config that is the one won (same kind and value). */
    static int indexOf(List<ValueRate> slots, ValueRate won) {
        if (won == null) {
            return -1;
        }
        for (int i = 0; i < slots.size(); i++) {
            ValueRate slot = slots.get(i);
            if (slot.type != null && slot.type.equals(won.type) && slot.value == won.value) {
                return i;
            }
        }
        return -1;
    }

    /** The wheel stopped: the win is claimed. */
    public static void runActivityTask(WheelActivity activity) {
        ApiResponse spin = activity.spinResult;
        if (spin == null) {
            return;
        }
        activity.mPurchaseRepository.getRockProfile(spin.transactionId)
                .compose(activity.<ApiResponse>bindToLifecycle())
                .compose(RxComposerHolder.<ApiResponse>applySchedulers())
                .subscribe(new WheelResultCallback(activity, spin.slot), new WheelErrorConsumer(activity));
    }

    /** The win claimed: rocks won are shown; then the count and the button come back. */
    public static void onResult(WheelActivity activity, ValueRate slot, ApiResponse response) {
        activity.wheelView.post(WheelStaticRunnable.INSTANCE);
        activity.spinResult = null;
        if (response.approved && slot != null && "rock".equals(slot.type) && slot.value > 0) {
            activity.messageView.setText(activity.getString(R.string.wheel_won, slot.value));
            boolean ads = activity.mAppConfigRepository.isAdsEnabled().blockingFirst(Boolean.FALSE);
            activity.rewardPresenter.showReward(slot.value, activity.getString(R.string.wheel_reward),
                    ads ? NativeAdHandler.getWheelInstance().getAdViewItem(true) : null, new WheelRefreshRunnable(activity));
        } else {
            activity.messageView.setText(R.string.wheel_try_again);
        }
        activity.wheelView.post(new WheelRefreshRunnable(activity));
    }

    /** The claimed spin is done with. */
    public static void resetWheel() {
        pendingSpin = null;
    }

    public static void showError(WheelActivity activity, Throwable throwable) {
        log.e(throwable, "wheel");
        activity.spinButton.setEnabled(!activity.slots.isEmpty());
        Toast.makeText(activity, R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
    }

    /** The spin could not be asked for: the user may try again or leave. */
    public static void onLoadError(WheelActivity activity, Throwable throwable) {
        log.e(throwable, "spin");
        activity.showDialog(DIALOG_SPIN_FAILED, R.string.wheel_spin_failed, R.string.common_Retry);
    }

    void showDialog(int kind, int messageRes, int positiveRes) {
        if (isFinishing()) {
            return;
        }
        dialogKind = kind;
        new AlertDialog.Builder(this)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, new WheelDialogClickListener(this))
                .setNegativeButton(R.string.common_Cancel, new WheelCancelClickListener(this))
                .show();
    }

    public static void onDialogClick(WheelActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.dialogKind == DIALOG_SIGN_IN) {
            activity.startActivityForResult(new Intent(activity, MRCloudReactNativeActivity.class), REQUEST_SIGN_IN);
        } else {
            activity.wheelView.post(new WheelRetryRunnable(activity));
        }
    }

    /** Cancel: a user who would not sign in, or not retry, leaves the wheel. */
    public static void onCancelClick(WheelActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.dialogKind == DIALOG_SPIN_FAILED) {
            activity.wheelView.post(new WheelCloseRunnable(activity));
        } else {
            activity.spinButton.setEnabled(!activity.slots.isEmpty());
        }
    }

    public static void runRetry(WheelActivity activity) {
        startSpin(activity);
    }

    public static void runClose(WheelActivity activity) {
        activity.finish();
    }

    /** The reminder of a free spin is turned on (the toggle only ever turns it on). */
    public static void onSettingsToggled(WheelActivity activity, boolean enabled) {
        AppPreferences.putBoolean(KEY_REMIND, enabled);
        activity.remindToggle.setChecked(enabled);
        activity.wheelView.post(new WheelLabelsRunnable(activity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN && UserSession.isLoggedIn()) {
            wheelView.post(new WheelActivityTask(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
