package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;

/**
 * Dialog that lets the user pick how a list is sorted among the given options (0 rank, 1 name,
 * 2 latest update); the one in use is checked.
 */
public final class SortPicker {

    /**
     * Told the sort value picked.
     */
    public interface SortSelectionListener {
        void onSortSelected(int sortBy);
    }

    private SortPicker() {
    }

    public static AlertDialog show(Context context, final int[] options, int current, final SortSelectionListener listener) {
        String[] labels = new String[options.length];
        int checked = -1;
        for (int i = 0; i < options.length; i++) {
            labels[i] = context.getString(labelOf(options[i]));
            if (options[i] == current) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.sort_by)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onSortSelected(options[which]);
                    }
                })
                .setNegativeButton(R.string.common_Cancel, null)
                .show();
    }

    /** The name of a sort value. */
    public static int labelOf(int sortBy) {
        switch (sortBy) {
            case 1:
                return R.string.sort_by_Name;
            case 2:
                return R.string.sort_by_Latest_Update;
            default:
                return R.string.sort_by_Rank;
        }
    }
}
