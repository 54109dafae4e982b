/*
 * Shows a list dialog of tags and reports the chosen one: show builds one label per tag in list
 * order, and the tapped row's position indexes back into the same list for the callback.
 */
package zalsavel;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

/**
 * The dialog that lets the user tag the problem: one choice per PickTag, the picked one is handed
 * to the callback.
 */
public final class TagPicker {
    public interface TroubleShooterCallback {
        void onTagPicked(PickTag tag);
    }

    private final Context context;
    private final List<PickTag> tags;
    private final TroubleShooterCallback callback;

    public TagPicker(Context context, List<PickTag> tags, TroubleShooterCallback callback) {
        this.context = context;
        this.tags = tags;
        this.callback = callback;
    }

    /**
     * Returns the dialog already on screen, so the caller can dismiss it.
     */
    public AlertDialog show() {
        CharSequence[] labels = new CharSequence[tags.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = tags.get(i).label;
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.trouble_shoot_pick_tag)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position; it finds the right tag only while
                        // the list keeps the order it had when show built the labels.
                        callback.onTagPicked(tags.get(which));
                    }
                })
                .show();
    }
}
