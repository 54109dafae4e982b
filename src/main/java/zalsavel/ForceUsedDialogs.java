package zalsavel;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import android.support.v7.app.AlertDialog;

/**
 * Helper for <i>Force Used</i> dialogs.
 */
public final class ForceUsedDialogs {

    /** Check whether the given source ID is force used (according to latest config). */
    public static boolean isForceUsedSource(int src) {
        // Remote config is read on every call, so a config change applies to the next check.
        SourceConfig config = (SourceConfig) Injector.instance.component.remoteConfig()
                .getObject("server-nab-source-config", SourceConfig.class);

        if (!config.mangaSettings.enabled) {
            return false; // disabled by remote config
        }

        // A missing source list counts as empty, and empty means no source is forced.
        int sourcesToForce[] = config.mangaSettings.forceUsageForSources == null
                ? new int[0] : config.mangaSettings.forceUsageForSources;

        if (sourcesToForce == null || sourcesToForce.length == 0) {
            return false;
        }

        // Linear scan. Any match returns true; duplicates in the list make no difference.
        for (int sourceId : sourcesToForce) {
            if (sourceId == src) {
                return true;
            }
        }

        return false;
    }

    /**
     * Display the dialog to warn the user before they read a <b>force-used source</b>.
     *
     * @param src the thumbnail url
     * @param mangaName title text
     * @param message subtitle text
     * @param onShouldDo click on <i>I Should Do</i>, run this action (if set) after dismissing
     * @param onContinueAnyway click on <i>Continue Anyway</i>, run this action (if set) after dismissing
     * @param onCancel dismiss via other means (e.g. back button, click outside boundary)
     */
    public static void showForceUsedWarning(
            final BaseActivity activity, final String src, final CharSequence mangaName, final CharSequence message,
            final Runnable onShouldDo, final Runnable onContinueAnyway, final Runnable onCancel) {

        // Inflated with no parent. The view is used as the dialog body.
        final View bodyView = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_force_used_warning, null, false);

        final AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setView(bodyView);
        builder.setCancelable(true);
        // Runs only when the dialog is cancelled. dismiss() from the buttons does not trigger it.
        builder.setOnCancelListener(new CancelRunnableListener(onCancel));

        // Button listeners are attached only after this call, because they need the dialog
        // instance to dismiss it.
        final AlertDialog dialog = builder.show();

        ((Thumbnail) bodyView.findViewById(R.id.dialog_force_thumbnail)).setImageUrl(src);
        ((TextView) bodyView.findViewById(R.id.dialog_force_title)).setText(mangaName);

        ((TextView) bodyView.findViewById(R.id.dialog_force_sub_title)).setText(message);

        ((TextView) bodyView.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new LearnMoreClickListener(activity));

        ((Button) bodyView.findViewById(R.id.dialog_force_should_do)).setOnClickListener(
                new ForceUsedConfirmListener(dialog, onShouldDo));

        ((Button) bodyView.findViewById(R.id.dialog_force_continue_anyway)).setOnClickListener(
                new ContinueAnywayListener(dialog, onContinueAnyway));
    }

    /**
     * Show <i>Switch Source</i> dialog.
     *
     * @param didSwitch run when <i>Switch</i> is clicked
     * @param onDismiss dialog cancelled via other means (e.g. back button, click outside)
     */
    public static void showForceUsedSwitchSource(final BaseActivity activity, final Runnable didSwitch, final Runnable onDismiss) {
        final View bodyView = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_force_used_switch_source, null, false);

        final AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setView(bodyView);
        builder.setCancelable(true);
        // Called only on cancel (back or outside touch). The Close and Switch buttons do not go
        // through it.
        builder.setOnCancelListener(new DismissListener(onDismiss));

        // The dialog must exist before the listeners below can capture it.
        final AlertDialog dialog = builder.show();

        ((TextView) bodyView.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new SwitchLearnMoreListener(activity));
        ((Button) bodyView.findViewById(R.id.dialog_force_switch)).setOnClickListener(new SwitchSourceListener(dialog, didSwitch));
        ((Button) bodyView.findViewById(R.id.dialog_force_close)).setOnClickListener(new SwitchSourceCloseListener(dialog));
    }

    /**
     * Show <i>Possible Broken Chapter</i> dialog.
     *
     * @param msgBody message inserted into the dialog text
     * @param continued run action only if user confirms they want to continue
     */
    public static void showForceUsedBrokenChapter(BaseActivity activity, final String msgBody, final Runnable continued) {
        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setCancelable(true);
        builder.setTitle(R.string.force_used_broken_chapter_title);
        // msgBody is the format argument of the message string, so it is inserted as-is.
        builder.setMessage(activity.getString(R.string.force_used_broken_chapter_message, msgBody));
        builder.setPositiveButton(R.string.common_Cancel, null);
        // Only this listener runs continued. Cancel has no listener, so it just closes the dialog.
        builder.setNegativeButton(R.string.common_Continue, new BrokenChapterContinueListener(continued));
        builder.show();
    }

    /**
     * Show <i>Migrate</i> dialog.
     *
     * @param from thumbnail urls, up to three of them are shown
     * @param titleRes format string for the dialog content
     * @param chapterCount first format argument of the content
     * @param migrated second format argument of the content, also decides how many thumbnails are shown
     * @param onMigrate run this action (if set) after the user did confirm
     * @param onLater run this action (if set) after the user clicks on <i>I'll Do it Later</i>
     */
    public static void showForceUsedMigrate(
            BaseActivity activity, String[] from, int titleRes, int chapterCount, int migrated,
            final Runnable onMigrate, final Runnable onLater) {

        // The from array must hold at least one URL, because from[0] is always read. It needs
        // min(migrated, 3) entries in total.
        final View bodyView = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_force_used_migrate, null, false);

        final AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
        builder.setView(bodyView);
        builder.setCancelable(true);

        // Click listeners are set up afterwards because they dismiss this dialog.
        final AlertDialog dialog = builder.show();

        ((TextView) bodyView.findViewById(R.id.dialog_force_content)).setText(Html.fromHtml(
                activity.getString(titleRes, chapterCount, migrated)));

        ((TextView) bodyView.findViewById(R.id.dialog_force_learn_more)).setOnClickListener(new MigrateLearnMoreListener(activity));

        ((Button) bodyView.findViewById(R.id.dialog_force_migrate)).setOnClickListener(
                new DismissAndRunListener(dialog, onMigrate));

        ((Button) bodyView.findViewById(R.id.dialog_force_later)).setOnClickListener(
                new DismissAndRunAlternateListener(dialog, onLater));

        TextView thumbTxt = (TextView) bodyView.findViewById(R.id.dialog_force_thumb3_text);

        // With more than three migrated, the third slot's text gets migrated - 2. For example, 5
        // migrated gives 3: two thumbnails plus the overflow. With three or fewer, the text is
        // hidden.
        if (migrated > 3) {
            thumbTxt.setText(activity.getString(R.string.force_used_migrate_last_more, migrated - 2));
        } else {
            thumbTxt.setVisibility(View.GONE);
        }

        ((Thumbnail) bodyView.findViewById(R.id.dialog_force_thumb1)).setImageUrl(from[0]);

        Thumbnail thumb2 = (Thumbnail) bodyView.findViewById(R.id.dialog_force_thumb2);
        // Slots past migrated get no URL and are marked successful instead. This keeps them from
        // waiting on an image.
        if (migrated >= 2) {
            thumb2.setImageUrl(from[1]);
        } else {
            thumb2.setOnSuccess(); // mark as success (and not loading image)
        }

        Thumbnail thumb3 = (Thumbnail) bodyView.findViewById(R.id.dialog_force_thumb3);
        if (migrated >= 3) {
            thumb3.setImageUrl(from[2]);
        } else {
            thumb3.setOnSuccess(); // mark as success (and not loading image)
        }
    }
}
