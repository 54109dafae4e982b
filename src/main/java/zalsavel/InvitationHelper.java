/*
 * Handles an invitation code on the main screen and styles the bottom navigation labels.
 * checkInvitationCode branches on socialAuthService.isSharingEnabled(). When that is true, it
 * builds an Observable that makes blocking repository calls under rewardLock and emits a single
 * rock amount, and the subscriber calls activity.awardRocks only when that amount is positive.
 * When it is false, it shows a sign-up dialog if the default pack id is non-empty. The static
 * invitationDialog is shared across calls, and each new dialog first dismisses the previous one if
 * it is still showing.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zendesk.sdk.R;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import android.support.v7.app.AlertDialog;

public final class InvitationHelper {
    /**
     * Set once in the static block with the MAIN_HELPER tag.
     */
    static final Logger log;
    /**
     * Holds the most recently created invitation dialog so that the next call can dismiss it
     * before replacing it.
     */
    private static AlertDialog invitationDialog;
    // Serializes the invitation reward checks.
    static final Object rewardLock = new Object();

    /**
     * Expects the view's first child to be a BottomNavigationMenuView whose children are all
     * BottomNavigationItemViews, because the casts throw ClassCastException otherwise. The small
     * and large labels of each item both get one ellipsized line, all caps, and the medium font
     * family read from the string resources.
     */
    public static void styleBottomNavigation(final Context context, final BottomNavigationView bottomNavigationView) {
        final View child = bottomNavigationView.getChildAt(0);
        final BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) child;
        final BottomNavigationMenuView bottomNavigationMenuView2 = bottomNavigationMenuView;
        for (int i = 0; i < bottomNavigationMenuView2.getChildCount(); ++i) {
            final View child2 = bottomNavigationMenuView2.getChildAt(i);
            final BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) child2;
            final TextView textView = (TextView) bottomNavigationItemView.findViewById(R.id.smallLabel);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTypeface(Typeface.create(context.getString(com.zalsavel.mangarock.android.app.R.string.font_fontFamily_medium), Typeface.NORMAL));
            textView.setAllCaps(true);
            final TextView textView2 = (TextView) bottomNavigationItemView.findViewById(R.id.largeLabel);
            textView2.setMaxLines(1);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTypeface(Typeface.create(context.getString(com.zalsavel.mangarock.android.app.R.string.font_fontFamily_medium), Typeface.NORMAL));
            textView2.setAllCaps(true);
        }
    }

    public static void checkInvitationCode(final MainActivity activity, final WallpaperRockRepository rockRepository, final SocialAuthService socialAuthService) {
        InvitationHelper.log.info("$ Check invitation code received from url", new Object[0]);
        if (socialAuthService.isSharingEnabled()) {
            InvitationHelper.log.info("$ User is logged in", new Object[0]);
            ObservableOnSubscribe task = new ObservableOnSubscribe() {
                @Override
                public final void subscribe(final ObservableEmitter sectionCallback) {
                    // Checked again here because this body runs only on subscription; if sharing
                    // is off by then, the stream ends with a RuntimeException that goes to
                    // ErrorLogger.INSTANCE, and nothing is awarded.
                    if (!socialAuthService.isSharingEnabled()) {
                        sectionCallback.onError(new RuntimeException("No user login"));
                        return;
                    }
                    final ObservableEmitter sectionCallback2 = sectionCallback;
                    // The static lock makes concurrent checks run one at a time, so their blocking
                    // repository calls never interleave; each blockingFirst waits on whichever
                    // thread performs the subscription.
                    synchronized (InvitationHelper.rewardLock) {
                        // A true first result emits 0 and completes, so nothing is awarded; only a
                        // false result goes on to the second call, which passes true.
                        final boolean booleanValue = (Boolean) rockRepository.setRockSyncEnabled(false).blockingFirst();
                        InvitationHelper.log.info("$ User received reward: %s", booleanValue);
                        if (booleanValue) {
                            sectionCallback2.onNext(0);
                            sectionCallback2.onComplete();
                        } else {
                            InvitationHelper.log.info("$ User received reward double check: false", new Object[0]);
                            // The same rule applies to the second call: a true result also ends
                            // with 0.
                            final boolean booleanValue2 = (Boolean) rockRepository.setRockSyncEnabled(true).blockingFirst();
                            if (booleanValue2) {
                                sectionCallback2.onNext(0);
                                sectionCallback2.onComplete();
                            } else {
                                InvitationHelper.log.info("$ User is verified email: %s", socialAuthService.isLoggedIn());
                                // When isLoggedIn is false, the check ends with 0 without looking
                                // up any rock change.
                                if (!socialAuthService.isLoggedIn()) {
                                    sectionCallback2.onNext(0);
                                    sectionCallback2.onComplete();
                                } else {
                                    // This is the only path that can emit a nonzero value: the
                                    // amount of the RockChange found for the default pack id, for
                                    // example 30.
                                    final String packId = rockRepository.getDefaultPackId();
                                    final RockChange change = (RockChange) rockRepository.getChangeByKey(packId).blockingFirst();
                                    final RockChange rockChange = change;
                                    final int amount = rockChange.amount;
                                    InvitationHelper.log.info("$ User would receive: %s rocks", amount);
                                    sectionCallback2.onNext(amount);
                                    sectionCallback2.onComplete();
                                }
                            }
                        }
                    }
                }
            };
            final Observable created = Observable.create(task);
            // The lifecycle transformer is applied first and the RxComposerHolder composer second;
            // if either is null, a NullPointerException with the message "composer is null" is
            // thrown before anything subscribes.
            final Observable lifecycleBound = Observable.wrap(ObjectHelper.requireNonNull(LifecycleBinder.bind(activity.lifecycleProvider), "composer is null").apply(created));
            // Errors go to ErrorLogger.INSTANCE, while the completion and subscription callbacks
            // do nothing.
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(lifecycleBound)).subscribe(new Consumer() {
                @Override
                public final void accept(final Object o) {
                    final int n = ((Number) o).intValue();
                    // Amounts of 0 or below are dropped, so every early exit above awards nothing;
                    // an emitted 30 calls awardRocks(30, ...) with the invitation message and the
                    // INVITATION signup type.
                    if (n > 0) {
                        activity.awardRocks(n, com.zalsavel.mangarock.android.app.R.string.rock_award_rock_from_invitation, SignupPromptType.INVITATION);
                    }
                }
            }, ErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            final String packId = rockRepository.getDefaultPackId();
            InvitationHelper.log.info("$ Invitation code for not login user: %s", packId);
            // A null or empty pack id shows nothing and leaves any earlier dialog as it is.
            if (packId != null && !"".equals(packId)) {
                // Dismissed here because the static field is about to be overwritten by the new
                // dialog.
                if (InvitationHelper.invitationDialog != null && InvitationHelper.invitationDialog.isShowing()) {
                    InvitationHelper.invitationDialog.dismiss();
                }
                final AlertDialog.Builder alertDialogBuilder = DialogHelper.createAlertDialogBuilder(activity);
                alertDialogBuilder.setPositiveButton(com.zalsavel.mangarock.android.app.R.string.account_btn_Sign_Up, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int n) {
                        // Passes 19 as the first argument to openActivity, along with the account
                        // activity class.
                        activity.openActivity(19, MRCloudReactNativeActivity.class);
                    }
                });
                // A null listener still closes the dialog when Cancel is tapped, as AlertDialog
                // does for its buttons.
                alertDialogBuilder.setNegativeButton(com.zalsavel.mangarock.android.app.R.string.common_Cancel, null);
                InvitationHelper.invitationDialog = alertDialogBuilder.create();
                // Inflated without a parent and attached with setView before the dialog is shown.
                final View inflate = LayoutInflater.from((Context) activity).inflate(com.zalsavel.mangarock.android.app.R.layout.dialog_invitaion_received, (ViewGroup) null);
                InvitationHelper.invitationDialog.setView(inflate);
                final TextView textView = (TextView) inflate.findViewById(io.presage.R.id.message);
                // The message names the friend whose invitation link the launcher left with AccountServices.
                textView.setText((CharSequence) activity.getString(com.zalsavel.mangarock.android.app.R.string.invitation_received_dialog_message, new Object[]{((AccountSettings) AccountServicesProvider.getAccountSettings()).getLocale()}));
                InvitationHelper.invitationDialog.show();
            }
        }
    }

    /**
     * A static error hook that records a failed invitation award through the shared logger.
     */
    static void logRewardError(final Throwable throwable) {
        InvitationHelper.log.error(throwable, "award user for invitation code");
    }

    static {
        // Runs when the class loads, so log is ready before any static method here uses it.
        log = Logger.newBuilder().tag("MAIN_HELPER").build();
    }
}
