/*
 * Builds the alert, confirm, progress and sort dialogs the app shows, all styled with the
 * MRAlertDialogFollowTheme theme. A single progress dialog is shared through a static weak
 * reference. showProgressDialog fills that reference, isProgressDialogShowing reads it, and
 * dismissProgressDialog sets it to null, so each of the three null-checks it first. The sort
 * dialogs inflate a layout of radio buttons and tag each button with its integer sort value. All
 * taps go to one listener object that schedules the follow-up work 600 ms later. The rate-app flow
 * uses static handlers that dismiss the current dialog before acting.
 */
package zalsavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;
import java.util.Collection;
import android.support.v7.app.AlertDialog;

/**
 * Helper class to centralize configuration of alert dialogs, which includes some
 * block of text, and positive/negative button click events. It also manages the shared
 * progress dialog and the sort option dialogs.
 */
public final class DialogHelper {

    /*
     *
     * Progress Dialog
     *
     */
    private static WeakReference<LoadingDialog> progressDialog = new WeakReference<LoadingDialog>(null);

    /**
     * Returns an unshown builder carrying the app theme, for callers that configure and show the
     * dialog themselves.
     */
    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme);
    }

    /**
     * Delete confirmation with the shared warning title and message; listener runs only for the
     * Delete button, and Cancel just closes.
     */
    public static void showDeleteConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        showConfirmDialog(context, R.string.common_Warning, R.string.common_Delete_confirm_message,
                R.string.common_Delete, listener);
    }

    /**
     * show() must come before getButton, because the buttons are created when the dialog is shown
     * and getButton returns null before that. The positive button text is then colored with
     * md_red_500. Cancel has a null listener, so it only dismisses.
     */
    public static void showConfirmDialog(Context context, int title,
                                         int message, int okBtn, DialogInterface.OnClickListener onClickListener) {

        AlertDialog dlg = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setTitle(title).setMessage(message).setPositiveButton(okBtn, onClickListener)
                .setNegativeButton(R.string.common_Cancel, null).create();
        dlg.show();
        int teal = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView yesBtn = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        if (yesBtn != null) {
            yesBtn.setTextColor(teal);
        }
    }

    /**
     * Same flow as showConfirmDialog, but takes ready-made text instead of resource ids, such as a
     * title built at runtime.
     */
    public static void showCustomConfirmDialog(Context context, CharSequence title,
                                               CharSequence message, CharSequence okBtn, DialogInterface.OnClickListener onClickListener) {

        AlertDialog dlg = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setTitle(title).setMessage(message).setPositiveButton(okBtn, onClickListener)
                .setNegativeButton(R.string.common_Cancel, null).create();
        dlg.show();
        int teal = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView yesBtn = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
        if (yesBtn != null) {
            yesBtn.setTextColor(teal);
        }
    }

    /**
     * Clear is the negative button and Cancel the positive one, so listener fires only for Clear,
     * and that negative button is the one colored red. No title is shown.
     */
    public static void showClearSearchesDialog(Context context, int title, int message,
                                               DialogInterface.OnClickListener listener) {
        AlertDialog dlg = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setMessage(message)
                .setNegativeButton(R.string.common_Clear, listener)
                .setPositiveButton(R.string.common_Cancel, null).create();
        // The title feature is requested before show(), because window features must be requested
        // before the dialog's content is installed.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.show();
        int teal = context.getResources().getColor(com.mikepenz.materialdrawer.R.color.md_red_500);

        TextView clearBtn = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (clearBtn != null) {
            clearBtn.setTextColor(teal);
        }
    }

    /**
     * Log in starts the login screen through LoginClickListener. Cancel dismisses the dialog and,
     * when finishOnClose is true, also finishes the activity. Since the dialog is cancelable, Back
     * closes it without running either listener, so the activity stays open in that case.
     */
    public static void showSignInRequiredDialog(final Activity activity, final boolean finishOnClose,
                                                final int loginRequestCode) {
        new AlertDialog.Builder(activity, R.style.MRAlertDialogFollowTheme)
                .setTitle(R.string.dialog_required_sign_in_title)
                .setMessage(R.string.dialog_required_sign_in_purchase_message)
                .setPositiveButton(R.string.common_Log_in, new LoginClickListener(activity))
                .setNegativeButton(R.string.common_Cancel,
                        new ActivityFinishClickListener(finishOnClose, activity))
                .setCancelable(true)
                .show();
    }

    /**
     * The stored dialog is reused only when it is still referenced, showing, and owned by the same
     * activity instance. In that case only its message text changes, and the new cancelable flag
     * and dismiss listener are not applied. Otherwise a new dialog replaces the reference and is
     * configured before show(). Any exception from show() is swallowed, and the dialog is still
     * returned. Example: two calls from one activity while the first dialog is visible return the
     * same instance. A call from another activity creates a second one.
     */
    public static synchronized Dialog showProgressDialog(Activity activity, CharSequence message, boolean cancelable, DialogInterface.OnDismissListener onDismissListener) {
        LoadingDialog dialog = null;
        if (progressDialog != null)
            dialog = progressDialog.get();
        if (dialog != null && dialog.isShowing() && dialog.activity == activity) {
            if (dialog.messageView != null) {
                dialog.messageView.setText(message);
            }
        } else {
            dialog = new LoadingDialog(activity);
            progressDialog = new WeakReference<>(dialog);
            dialog.indeterminate = true;
            dialog.message = message;
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(onDismissListener);
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        return dialog;
    }

    /**
     * True only while the referenced dialog exists and is showing. It is false after
     * dismissProgressDialog, after the dialog is garbage-collected, or once it is closed any other
     * way.
     */
    public static boolean isProgressDialogShowing() {
        LoadingDialog dialog = null;
        if (progressDialog != null)
            dialog = progressDialog.get();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses the shared dialog if it is showing and prints any failure from dismiss(). The
     * reference is cleared in every case, so the next showProgressDialog creates a fresh dialog.
     */
    public static void dismissProgressDialog() {
        LoadingDialog dialog = null;
        if (progressDialog != null)
            dialog = progressDialog.get();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From here progressDialog is null, not an empty reference, which the other progress
        // methods guard against.
        progressDialog = null;
    }


    //
    //
    // Functional Dialogs
    //
    //

    /**
     * Display an {@code AlertDialog} following a successful purchase.
     *
     * @param context      the context to display the alert
     * @param itemName     not used
     * @param idIc         not used
     * @param show         not used
     * @param onClickMenu  called when the user clicks the OK button
     */
    public static void showPurchaseSuccessDialog(Context context, int itemName, int idIc,
                                                 boolean show, DialogInterface.OnClickListener onClickMenu) {
        // No title, info icon and not cancelable, so the dialog closes only through OK, which also
        // runs onClickMenu.
        showMessageDialog(context, null,
                context.getString(R.string.purchase_successful_message), false, onClickMenu);
    }


    /*
     *
     *
     * Alert Dialogs
     *
     *
     */

    public static void showInfoDialog(Context context, String title, String message) {
        // Cancelable, with a null OK listener, so OK and Back both just close it.
        showMessageDialog(context, title, message, true, null);
    }


    /**
     * Shared builder for the info-style dialogs: info icon and one OK button carrying onClickMenu.
     * cancel decides whether Back closes it, and a null title leaves the dialog untitled.
     */
    private static void showMessageDialog(Context context, String title, String message,
                                          boolean cancel, DialogInterface.OnClickListener onClickMenu) {
        new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme).setTitle(title).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(R.string.common_Ok, onClickMenu)
                .setCancelable(cancel).show();
    }

    /**
     * Ids of 0 or below become null instead of being looked up. For example, a title of 0 with a
     * valid message id shows an untitled dialog with only the message. The returned dialog is
     * already shown.
     */
    public static AlertDialog showAlertDialog(Context context, int title, int msg, DialogInterface.OnClickListener onClickListener) {
        String tag = title > 0 ? context.getString(title) : null;
        String content = msg > 0 ? context.getString(msg) : null;
        return buildAlertDialog(context, tag, content, onClickListener);
    }

    /**
     * Same alert dialog with text given directly; OK only closes it.
     */
    public static void showSimpleAlertDialog(Context context, String title, String message) {
        buildAlertDialog(context, title, message, null);
    }

    /**
     * Builder.show() creates, displays and returns the dialog, which showAlertDialog passes back
     * to its caller.
     */
    private static AlertDialog buildAlertDialog(Context context, String tag, String msg, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme).setTitle(tag).setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.common_Ok, onClickListener).show();
    }

    /**
     * Radio values are name 1, rank 0, time 2 and default -1. A radio is visible only if its value
     * is in accepatbleValues, and checked only if it equals currentValue; a currentValue such as 5
     * leaves none checked. The dialog has no buttons. A tap goes to SortByClickListener, which 600
     * ms later reports a changed value and dismisses the dialog.
     */
    public static void showSortByDialog(Context context, Collection<Integer> accepatbleValues, int currentValue, SortSelectionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setCustomTitle(title)
                .setView(view);
        Dialog dialog = builder.show();

        RadioButton nameRadio = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton rankRadio = (RadioButton) view.findViewById(R.id.sort_by_rank);
        RadioButton timeRadio = (RadioButton) view.findViewById(R.id.sort_by_time);
        RadioButton defaultRadio = (RadioButton) view.findViewById(R.id.sort_by_default);
        SortByClickListener clickListener = new SortByClickListener(view, currentValue, listener, dialog);

        // contains autoboxes each literal to Integer, so the collection must hold Integer values
        // equal to these numbers.
        nameRadio.setVisibility(accepatbleValues.contains(1) ? View.VISIBLE : View.GONE);
        rankRadio.setVisibility(accepatbleValues.contains(0) ? View.VISIBLE : View.GONE);
        timeRadio.setVisibility(accepatbleValues.contains(2) ? View.VISIBLE : View.GONE);
        defaultRadio.setVisibility(accepatbleValues.contains(-1) ? View.VISIBLE : View.GONE);

        nameRadio.setChecked(currentValue == 1);
        rankRadio.setChecked(currentValue == 0);
        timeRadio.setChecked(currentValue == 2);
        defaultRadio.setChecked(currentValue == -1);

        // The tags hold the sort value that the click listener unboxes; a radio without an Integer
        // tag would fail that cast.
        nameRadio.setTag(1);
        rankRadio.setTag(0);
        timeRadio.setTag(2);
        defaultRadio.setTag(-1);

        nameRadio.setOnClickListener(clickListener);
        rankRadio.setOnClickListener(clickListener);
        timeRadio.setOnClickListener(clickListener);
        defaultRadio.setOnClickListener(clickListener);

    }

    /**
     * Radio values are last modified 2, name 0 and last read 1. Visibility, check and tag rules
     * are the same as in showSortByDialog; taps go to DownloadSortClickListener.
     */
    public static void showDownloadSortByDialog(Context context, Collection<Integer> accepatbleValues, int currentValue,
                                                SortSelectionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_download_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setCustomTitle(title)
                .setView(view);
        Dialog dialog = builder.show();

        RadioButton lastModifyRadio = (RadioButton) view.findViewById(R.id.sort_by_last_modified);
        RadioButton nameRadio = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton timeRadio = (RadioButton) view.findViewById(R.id.sort_by_last_read);
        DownloadSortClickListener clickListener = new DownloadSortClickListener(view, currentValue, listener, dialog);

        lastModifyRadio.setVisibility(accepatbleValues.contains(2) ? View.VISIBLE : View.GONE);
        nameRadio.setVisibility(accepatbleValues.contains(0) ? View.VISIBLE : View.GONE);
        timeRadio.setVisibility(accepatbleValues.contains(1) ? View.VISIBLE : View.GONE);

        lastModifyRadio.setChecked(currentValue == 2);
        nameRadio.setChecked(currentValue == 0);
        timeRadio.setChecked(currentValue == 1);

        lastModifyRadio.setTag(2);
        nameRadio.setTag(0);
        timeRadio.setTag(1);

        lastModifyRadio.setOnClickListener(clickListener);
        nameRadio.setOnClickListener(clickListener);
        timeRadio.setOnClickListener(clickListener);

    }

    /**
     * Radio values are name 0, time 2 and latest update 3, with the same rules. Taps go to
     * SortOptionClickListener, whose delayed runnable reports a change and dismisses the dialog.
     */
    public static void showFavoriteSortByDialog(Context context, Collection<Integer> accepatbleValues, int currentValue,
                                                SortSelectionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_favorite_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setCustomTitle(title)
                .setView(view);
        Dialog dialog = builder.show();

        RadioButton nameRadio = (RadioButton) view.findViewById(R.id.sort_by_name);
        RadioButton timeRadio = (RadioButton) view.findViewById(R.id.sort_by_time);
        RadioButton newUpdateRadio = (RadioButton) view.findViewById(R.id.sort_by_latest_update);
        SortOptionClickListener clickListener = new SortOptionClickListener(view, currentValue, listener, dialog);

        nameRadio.setVisibility(accepatbleValues.contains(0) ? View.VISIBLE : View.GONE);
        timeRadio.setVisibility(accepatbleValues.contains(2) ? View.VISIBLE : View.GONE);
        newUpdateRadio.setVisibility(accepatbleValues.contains(3) ? View.VISIBLE : View.GONE);

        nameRadio.setChecked(currentValue == 0);
        timeRadio.setChecked(currentValue == 2);
        newUpdateRadio.setChecked(currentValue == 3);

        nameRadio.setTag(0);
        timeRadio.setTag(2);
        newUpdateRadio.setTag(3);

        nameRadio.setOnClickListener(clickListener);
        timeRadio.setOnClickListener(clickListener);
        newUpdateRadio.setOnClickListener(clickListener);

    }

    /**
     * Ascending is 1 and descending 2. No set of acceptable values is taken, so visibility stays
     * as the layout defines it. Taps go to ChapterSortClickListener, which posts its work 600 ms
     * later.
     */
    public static void showChapterSortByDialog(Context context, int currentValue,
                                               SortSelectionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_dialog_chapter_sort_by, null, false);
        TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.sort_by);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setCustomTitle(title)
                .setView(view);
        Dialog dialog = builder.show();


        RadioButton ascRadio = (RadioButton) view.findViewById(R.id.ascending);
        RadioButton descRadio = (RadioButton) view.findViewById(R.id.descending);
        ChapterSortClickListener clickListener = new ChapterSortClickListener(view, currentValue, listener, dialog);
        ascRadio.setChecked(currentValue == 1);
        descRadio.setChecked(currentValue == 2);

        ascRadio.setTag(1);
        descRadio.setTag(2);

        ascRadio.setOnClickListener(clickListener);
        descRadio.setOnClickListener(clickListener);
    }

    /**
     * Fixed message dialog; OK just closes it.
     */
    public static void showContentNotAvailableDialog(Context context) {
        new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme).setTitle(R.string.dialog_content_not_available_title)
                .setMessage(R.string.dialog_content_not_available_message)
                .setPositiveButton(R.string.common_Ok, null).show();
    }

    /**
     * Not cancelable, so Back cannot close it and the user must answer Yes or No.
     */
    public static void showRateAppDialog(Context context, String uri) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setTitle(R.string.enjoying_manga_rock_title)
                .setCancelable(false)
                .setMessage(R.string.enjoying_manga_rock_message)
                .setPositiveButton(R.string.common_Yes, new EnjoyingYesClickListener(context))
                .setNegativeButton(R.string.common_No, new EnjoyingNoClickListener(context, uri))
                .create();
        dialog.show();
    }

    // "Yes" on the enjoying dialog: thank the user and offer to rate the app.
    static void onEnjoyingYesClick(Context context, DialogInterface dialog, int which) {
        // The question dialog is dismissed first. A non-cancelable thank-you dialog then offers
        // Rate, handled by RateAppClickListener, or No thanks, which only closes it.
        dialog.dismiss();
        new AlertDialog.Builder(context, R.style.MRAlertDialogFollowTheme)
                .setTitle(R.string.thank_you)
                .setMessage(R.string.thank_you_message)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_manga_rock, new RateAppClickListener(context))
                .setNegativeButton(R.string.common_No_thanks, null)
                .show();
    }

    // "No" on the enjoying dialog.
    static void onEnjoyingNoClick(Context context, String uri, DialogInterface dialog, int which) {
        // Dismisses the dialog, then passes the caller's uri, with null as the last argument, to
        // FeedbackHelper.sendFeedback.
        dialog.dismiss();
        FeedbackHelper.sendFeedback(context, uri, null);
    }

    /**
     * Creates the shared RateAppHelper instance on first use and reuses it afterwards, then asks
     * it to rate the app.
     */
    static void onRateAppClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (RateAppHelper.instance == null) {
            RateAppHelper.instance = new RateAppHelper();
        }
        RateAppHelper.instance.rateApp(context);
    }

    /**
     * Listener used to notify that the user selected an item to sort a collection by.
     */
    public interface SortSelectionListener {
        /**
         * sortOption is the integer tag of the tapped radio. In the sort-by, download and favorite
         * dialogs it is delivered only when it differs from the value the dialog opened with.
         */
        void onSortSelected(int sortOption);
    }

}
