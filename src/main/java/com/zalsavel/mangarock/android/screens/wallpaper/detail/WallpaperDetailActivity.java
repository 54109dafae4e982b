/*
 * Keeps the screen state in two fields, rockBalance and currentSaved. Asynchronous reads from the
 * injected WallpaperRockRepository fill them, and askToSave reads them to choose between saving at
 * once, a not-enough-rocks dialog and a price confirmation. Most of the logic sits in static
 * methods that take the activity as a parameter. Subscriptions that update the screen are composed
 * with bindToLifecycle and RxComposerHolder.applySchedulers. Changing page reruns updateState,
 * which keeps the button disabled until the saved state for the new page arrives.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import zalsavel.DetailActionListener;
import zalsavel.DetailCountConsumer;
import zalsavel.DetailDialogErrorConsumer;
import zalsavel.DetailDismissRunnable;
import zalsavel.DetailErrorReportConsumer;
import zalsavel.DetailErrorShowConsumer;
import zalsavel.DetailFinishListener;
import zalsavel.DetailRefreshRunnable;
import zalsavel.DetailStateRunnable;
import zalsavel.DetailThrowableConsumer;
import zalsavel.DetailValueConsumer;
import zalsavel.DialogHelper;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;
import zalsavel.WallpaperPage;
import zalsavel.WallpaperRockRepository;

/**
 * Pages through the wallpapers the list screen handed over (WallpaperHelper.wallpapers), starting
 * at the one with the "id" extra. The bottom bar shows the rock balance and saves the wallpaper
 * shown: a wallpaper not saved yet costs its price in rocks (asked first), a saved one is kept on
 * the device again.
 */
public class WallpaperDetailActivity extends BaseActivity {
    private static final Logger LOG = Logger.builder().tag("WallpaperDetail").build();

    /**
     * Set in onCreate by the app component; every balance, saved-state and save request goes
     * through it.
     */
    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    public DetailViewPager mViewPager;
    public View mBottomBarContainer;
    public Toolbar mToolbar;
    TextView mRockBalance;
    Button mActionButton;

    /**
     * The same list object the list screen left in WallpaperHelper. After onCreate it is never
     * null, only empty if nothing was handed over.
     */
    List<Wallpaper> wallpapers;
    /**
     * The balance last read, or -1 before it is known.
     */
    int rockBalance = -1;
    /**
     * Whether the wallpaper shown is saved already (per the wallet), or null before it is known.
     */
    Boolean currentSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before anything touches mPurchaseRepository, which refreshDetail at the
        // end of onCreate needs.
        Injector.getAppComponent().inject(this);
        setContentView(R.layout.activity_wallpaper_detail);
        mViewPager = (DetailViewPager) findViewById(R.id.wallpaper_pager);
        mBottomBarContainer = findViewById(R.id.wallpaper_bottom_bar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRockBalance = (TextView) findViewById(R.id.wallpaper_rock_balance);
        mActionButton = (Button) findViewById(R.id.wallpaper_action);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // An empty title, so the toolbar shows no text.
            actionBar.setTitle("");
        }

        wallpapers = WallpaperHelper.getInstance().wallpapers;
        if (wallpapers == null) {
            wallpapers = Collections.emptyList();
        }
        // Pages are created by position only, and the count follows the shared list.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WallpaperDetailFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return wallpapers.size();
            }
        });
        // Registered before jumping to the start page, so that jump runs updateState for it. The
        // first page, where setCurrentItem(0) changes nothing, is covered by refreshDetail below.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateState(WallpaperDetailActivity.this);
            }
        });
        // Moves to the wallpaper whose id equals the extra, skipping wallpapers with a null id.
        // With no match or no extra the pager stays on page 0.
        String id = getIntent().getStringExtra("id");
        for (int i = 0; i < wallpapers.size(); i++) {
            if (wallpapers.get(i).getId() != null && wallpapers.get(i).getId().equals(id)) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askToSave(WallpaperDetailActivity.this);
            }
        });
        // Starts the balance read and the state read for the page now shown.
        refreshDetail(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    Wallpaper current() {
        int position = mViewPager.getCurrentItem();
        // A position out of range, such as position 0 of an empty list, gives null, and every
        // caller checks for that.
        return position < wallpapers.size() ? wallpapers.get(position) : null;
    }

    /**
     * Reads the rock balance again, then the state of the wallpaper shown.
     */
    public static void refreshDetail(WallpaperDetailActivity activity) {
        // Both reads start at once; the state read does not wait for the balance.
        activity.mPurchaseRepository.getRockBalance()
                .compose(activity.<Integer>bindToLifecycle())
                .compose(RxComposerHolder.<Integer>applySchedulers())
                .subscribe(new DetailCountConsumer(activity), new DetailErrorReportConsumer(activity));
        updateState(activity);
    }

    public static void applyDetailCount(WallpaperDetailActivity activity, Integer balance) {
        // A null balance counts as 0, so after the first answer rockBalance is never the unknown
        // -1 again.
        activity.rockBalance = balance == null ? 0 : balance;
        activity.mRockBalance.setText(activity.getString(R.string.wallpaper_rocks, activity.rockBalance));
    }

    /**
     * Asks the wallet whether the wallpaper shown is saved, and sets the button for it.
     */
    public static void updateState(final WallpaperDetailActivity activity) {
        final Wallpaper wallpaper = activity.current();
        // With no wallpaper the button is disabled and currentSaved keeps its old value.
        if (wallpaper == null) {
            activity.mActionButton.setEnabled(false);
            return;
        }
        // Cleared and disabled while the answer is pending, so a tap cannot act on the previous
        // page's state.
        activity.currentSaved = null;
        activity.mActionButton.setEnabled(false);
        activity.mPurchaseRepository.isWallpaperSaved(wallpaper)
                .compose(activity.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) {
                        // A late answer for a page no longer shown is dropped.
                        if (wallpaper != activity.current()) {
                            return;
                        }
                        activity.currentSaved = saved;
                        activity.mActionButton.setEnabled(true);
                        // The label reads saved, save-for-N when the wallpaper has a price, or
                        // plain save when it is free.
                        if (Boolean.TRUE.equals(saved)) {
                            activity.mActionButton.setText(R.string.wallpaper_saved);
                        } else if (wallpaper.getPrice() > 0) {
                            activity.mActionButton.setText(activity.getString(R.string.wallpaper_save_for, wallpaper.getPrice()));
                        } else {
                            activity.mActionButton.setText(R.string.wallpaper_save);
                        }
                    }
                }, new DetailErrorReportConsumer(activity));
    }

    /**
     * A saved wallpaper is saved again at once; otherwise the price is confirmed first, or the
     * user is told the rocks are short (and may leave to earn some).
     */
    static void askToSave(WallpaperDetailActivity activity) {
        Wallpaper wallpaper = activity.current();
        if (wallpaper == null) {
            return;
        }
        // Saved or free wallpapers need no confirmation; an unknown state (null) counts as not
        // saved.
        if (Boolean.TRUE.equals(activity.currentSaved) || wallpaper.getPrice() <= 0) {
            onActionRequested(activity);
        } else if (activity.rockBalance >= 0 && activity.rockBalance < wallpaper.getPrice()) {
            // Only a known balance can be short. Price 50 with balance 30 shows this dialog, while
            // balance -1 (not read yet) falls through to the confirmation and leaves the check to
            // the wallet.
            showDialog(activity, activity.getString(R.string.wallpaper_not_enough_rocks, wallpaper.getPrice()),
                    new DetailFinishListener(activity));
        } else {
            showDialog(activity, activity.getString(R.string.wallpaper_save_confirm, wallpaper.getPrice()),
                    new DetailActionListener(activity));
        }
    }

    private static void showDialog(WallpaperDetailActivity activity, String message, final zalsavel.DetailActionCallback onOk) {
        // Cancel only closes the dialog; OK runs the callback passed in.
        DialogHelper.createAlertDialogBuilder(activity)
                .setMessage(message)
                .setNegativeButton(R.string.common_Cancel, null)
                .setPositiveButton(R.string.common_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.onAction();
                    }
                })
                .show();
    }

    /**
     * Saves the wallpaper shown through the wallet (which takes its price once) and keeps its
     * picture on the device.
     */
    public static void onActionRequested(WallpaperDetailActivity activity) {
        Wallpaper wallpaper = activity.current();
        if (wallpaper == null) {
            return;
        }
        // A wait dialog the user cannot cancel, kept open until the save ends.
        AlertDialog progress = DialogHelper.createAlertDialogBuilder(activity)
                .setMessage(R.string.common_Please_Wait)
                .setCancelable(false)
                .show();
        // doFinally closes the wait dialog on success, on error and on disposal through the
        // lifecycle. The error consumer is handed the same dialog.
        activity.mPurchaseRepository.saveWallpaper(wallpaper)
                .compose(activity.<Integer>bindToLifecycle())
                .compose(RxComposerHolder.<Integer>applySchedulers())
                .doFinally(new DetailDismissAction(progress))
                .subscribe(new DetailValueConsumer(activity), new DetailDialogErrorConsumer(activity, progress));
    }

    /**
     * The wallet saved the wallpaper (value: the rocks left): the picture is kept, the lists mark
     * it unlocked, and the bar shows the new state.
     */
    public static void applyDetailValue(WallpaperDetailActivity activity, Integer rocksLeft) {
        Wallpaper wallpaper = activity.current();
        if (wallpaper != null) {
            // This object sits in the shared list, so pages and lists reading that list see it as
            // unlocked.
            wallpaper.setUnlocked(true);
            // Posted sticky, so a subscriber that registers later still receives this
            // one-wallpaper page.
            EventBus.getDefault().postSticky(new WallpaperPage(Collections.singletonList(wallpaper)));
            WallpaperHelper helper = WallpaperHelper.getInstance();
            // Keeping the picture runs as its own stream, not bound to the lifecycle, so it can
            // finish after the screen closes. Its failure goes to DetailThrowableConsumer and does
            // not stop the toast.
            io.reactivex.Observable.just(Boolean.TRUE)
                    .flatMap(new zalsavel.WallpaperSaveFunction(helper, wallpaper))
                    .compose(RxComposerHolder.<String>applySchedulers())
                    .subscribe(new io.reactivex.functions.Consumer<String>() {
                        @Override
                        public void accept(String path) {
                            LOG.info("wallpaper kept at %s", path);
                        }
                    }, DetailThrowableConsumer.instance);
        }
        Toast.makeText(activity, R.string.wallpaper_saved_message, Toast.LENGTH_SHORT).show();
        // Both runnables go onto the pager's message queue, so they run after this callback
        // returns, in this order.
        activity.mViewPager.post(new DetailRefreshRunnable(activity));
        activity.mViewPager.post(new DetailStateRunnable(activity));
    }

    public static void onDetailError(WallpaperDetailActivity activity, AlertDialog dialog, Throwable throwable) {
        // The wait dialog may already be gone, so only one still showing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showDetailError(activity, throwable);
    }

    public static void showDetailError(WallpaperDetailActivity activity, Throwable throwable) {
        logDetailError(throwable);
        // The error is always logged, but no dialog is opened for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        DialogHelper.createAlertDialogBuilder(activity)
                .setTitle(R.string.common_Error)
                .setMessage(R.string.error_some_thing_wrong_message)
                .setPositiveButton(R.string.common_Ok, null)
                .show();
    }

    /**
     * A failed read (balance or saved state): logged, and the bar stays as it was.
     */
    public static void reportDetailError(WallpaperDetailActivity activity, Throwable throwable) {
        logDetailError(throwable);
        // The button stays enabled only if the saved state is known. A failed state read leaves
        // currentSaved null and the button off, while a failed balance read after the state
        // arrived leaves it on.
        activity.mActionButton.setEnabled(activity.currentSaved != null);
    }

    public static void logDetailError(Throwable throwable) {
        LOG.error(throwable, "wallpaper detail");
    }

    public static void dismissDetail(WallpaperDetailActivity activity) {
        DialogHelper.dismissProgressDialog();
    }

    public static void finishDetail(WallpaperDetailActivity activity) {
        activity.finish();
    }

    /**
     * Closes the save's progress dialog whichever way the save ends.
     */
    private static final class DetailDismissAction implements io.reactivex.functions.Action {
        private final AlertDialog progress;

        DetailDismissAction(AlertDialog progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // The check skips a dialog that is already closed.
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}
