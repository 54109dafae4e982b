/*
 * Renders a DownloadEntry into one DownloadingProgressView: a progress bar, a status row, a pause
 * warning and a failed-chapters row. The status comes from a fixed order of checks: the warning
 * first, then the task's control value, with the downloading case as the fallback. Each branch
 * sets the state, time text, title and action listener, so every bind overwrites what the previous
 * entry left. Click listeners hand the entry to small listener classes that pause, resume or
 * report through its controller.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingProgressView;

public final class DownloadProgressHolder extends ItemViewHolder {
    private DownloadingProgressView progressView;

    @Override
    public void bind(Object obj) {
        Context context = itemView.getContext();
        DownloadEntry downloadEntry = (DownloadEntry) ((DownloadTarget) obj).data;
        // Both the queued count and the task's control value decide whether the progress container
        // shows at all.
        boolean showQueue = downloadEntry.queued != 0 && downloadEntry.task.control != 13;
        // The warning requires the container to be visible, plus either a download the Wi-Fi-only
        // setting holds back or no connection; it overrides every status branch.
        boolean showWarning = showQueue && (DownloadNetworkChecker.isWifiDownloadAllowed() || !NetworkPolicy.isConnected());
        progressView.setProgressContainerVisible(showQueue);
        progressView.setProgress(downloadEntry.task.percent);
        // The listener is cleared on every bind, so only the downloading branch leaves a progress
        // click listener in place.
        progressView.setOnProgressClickListener(null);
        if (showWarning) {
            progressView.setDownloadingState(DownloadingProgressView.DownloadingState.AUTO_PAUSE);
            progressView.setTextTime(null);
            progressView.setTextTitle(context.getString(R.string.download_downloading_item_Paused));
            progressView.setOnDownloadingActionClickListener(null);
        } else if (downloadEntry.task.control == 31) {
            progressView.setDownloadingState(DownloadingProgressView.DownloadingState.QUEUING);
            progressView.setTextTime(null);
            progressView.setTextTitle(context.getString(R.string.download_d_queuing, new Object[]{Integer.valueOf(downloadEntry.queued)}));
            progressView.setOnDownloadingActionClickListener(new QueuingActionListener(downloadEntry));
        } else if (downloadEntry.task.control == 32) {
            progressView.setDownloadingState(DownloadingProgressView.DownloadingState.PAUSED);
            progressView.setTextTime(null);
            progressView.setTextTitle(context.getString(R.string.download_downloading_item_Paused));
            progressView.setOnDownloadingActionClickListener(new PausedActionListener(downloadEntry));
        } else {
            progressView.setDownloadingState(DownloadingProgressView.DownloadingState.DOWNLOADING);
            long remainingMillis = downloadEntry.task.time;
            String estimate;
            // Zero or negative time left shows the calculating text instead of an estimate.
            if (remainingMillis <= 0L) {
                estimate = context.getString(R.string.estimate_calculating);
            } else {
                // Whole seconds left, never below one
                long seconds = remainingMillis / 1000L > 0L ? remainingMillis / 1000L : 1L;
                // Each range divides down to the next unit and passes the result to the resource
                // named for it. For example, 7200000 ms gives 7200 s, which falls in the third
                // range, so estimate_day gets 7200 / 3600 = 2. A small time such as 500 ms becomes
                // 1 s and reaches estimate_minute with 1.
                estimate = seconds <= 60L ? context.getString(R.string.estimate_minute, Long.valueOf(seconds))
                        : seconds <= 3600L ? context.getString(R.string.estimate_hour, Long.valueOf(seconds / 60L))
                        : seconds <= 86400L ? context.getString(R.string.estimate_day, Long.valueOf(seconds / 3600L))
                        : seconds <= 2592000L ? context.getString(R.string.estimate_month, Long.valueOf(seconds / 86400L))
                        : seconds <= 31104000L ? context.getString(R.string.estimate_year, Long.valueOf(seconds / 2592000L))
                        : context.getString(R.string.estimate_very_long, Long.valueOf(seconds / 31104000L));
            }
            progressView.setTextTime(estimate);
            progressView.setTextTitle(context.getString(R.string.download_d_chapter_remaining, new Object[]{Integer.valueOf(downloadEntry.queued)}));
            // In this branch the action pauses the download, and a progress click calls onLoadEnd
            // on the controller's view.
            progressView.setOnDownloadingActionClickListener(new DownloadPauseListener(downloadEntry));
            progressView.setOnProgressClickListener(new ProgressClickListener(downloadEntry));
        }
        // Visibility follows showWarning exactly, so the pause row appears only in the warning
        // state.
        progressView.setPauseContainerVisible(showWarning);
        // The settings action is offered only while connected (then the Wi-Fi-only setting holds
        // the download back); the message wording follows the same check.
        progressView.setActionPauseVisible(NetworkPolicy.isConnected());
        progressView.setTextPause(NetworkPolicy.isConnected() ? context.getString(R.string.download_pause_message_wifi) : context.getString(R.string.download_pause_message_no_internet));
        progressView.setTextActionPause(context.getString(R.string.actionbar_title_Settings));
        progressView.setOnPauseActionClickListener(new OpenSettingsListener(context));
        // The failed row shows for any nonzero failed count; its texts and listener are set even
        // when it is hidden.
        progressView.setFailedContainerVisible(downloadEntry.failed != 0);
        progressView.setTextFailed(context.getString(R.string.download_d_chapter_failed, new Object[]{Integer.valueOf(downloadEntry.failed)}));
        progressView.setTextActionFailed(context.getString(R.string.download_detail));
        progressView.setOnFailedActionClickListener(new DownloadFailedClickListener(context, downloadEntry));
    }

    public DownloadProgressHolder(View view) {
        super(view);
        progressView = (DownloadingProgressView) view;
    }
}
