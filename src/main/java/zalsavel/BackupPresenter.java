/*
 * RecyclerView adapter whose rows are plain padded TextViews. setBackups and showError each
 * replace the whole state and redraw every row. Normally row 0 is the restore-latest row, or an
 * empty message, and row n shows backups[n-1]. In the failed state the only row retries. Taps go
 * to small listener classes that get this adapter and, for a backup row, that backup.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The backup screen's list: a "restore the latest backup" row and one row per backup, newest
 * first (a tap picks that backup); when the backups could not be loaded, one row that retries.
 */
public final class BackupPresenter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RESTORE_LATEST = 0;
    private static final int TYPE_BACKUP = 1;
    private static final int TYPE_ERROR = 2;

    public final BackupActionListener listener;
    private final List<MRUserDataModel.Backup> backups = new ArrayList<>();
    /**
     * Set by showError and cleared by setBackups. While it is true the list is empty and exactly
     * one error row is shown.
     */
    private boolean failed;

    public BackupPresenter(BackupActionListener listener) {
        this.listener = listener;
    }

    public void setBackups(List<MRUserDataModel.Backup> list) {
        failed = false;
        backups.clear();
        // The entries are copied in, so later changes to the caller's list do not reach the
        // adapter. A null list throws here.
        backups.addAll(list);
        notifyDataSetChanged();
    }

    public void showError() {
        failed = true;
        backups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (failed) {
            return 1;
        }
        // For example, 3 backups give 4 rows (restore-latest plus 3), and no backups give 1 row,
        // the empty message.
        return backups.isEmpty() ? 1 : backups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (failed) {
            return TYPE_ERROR;
        }
        return position == 0 ? TYPE_RESTORE_LATEST : TYPE_BACKUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16 dp in pixels: at density 2.0 this is 32 px, and at 1.5 it is 24 px. The cast
        // truncates any fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_ERROR:
                view.setText(view.getContext().getString(R.string.backup_load_failed) + "\n" + view.getContext().getString(R.string.common_Retry));
                view.setOnClickListener(new BackupRetryClickListener(this));
                break;
            case TYPE_RESTORE_LATEST:
                if (backups.isEmpty()) {
                    view.setText(R.string.backup_empty);
                    // The listener is cleared because this view may be recycled from a row that
                    // had one; otherwise tapping the empty message would fire that row's action.
                    view.setOnClickListener(null);
                } else {
                    view.setText(R.string.backup_restore_latest);
                    view.setOnClickListener(new BackupSyncClickListener(this));
                }
                break;
            default:
                // Row 0 is the restore-latest row, so row 1 maps to backups[0].
                MRUserDataModel.Backup backup = backups.get(position - 1);
                view.setText(label(view, backup));
                view.setOnClickListener(new BackupItemClickListener(this, backup));
                break;
        }
    }

    /**
     * The backup's date and time, or its file name when it has no time.
     */
    public static String label(TextView view, MRUserDataModel.Backup backup) {
        // Without a time the file name stands in. Otherwise the label is the locale's medium date,
        // then a space, then its time format.
        if (backup.time == null) {
            return backup.file;
        }
        return DateFormat.getMediumDateFormat(view.getContext()).format(backup.time) + " "
                + DateFormat.getTimeFormat(view.getContext()).format(backup.time);
    }
}
