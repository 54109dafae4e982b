/*
 * Click listener tied to one InitialSyncController and one Dialog, fixed at construction; every
 * click passes both, plus the clicked View, to InitialSyncController.onSyncFailedChoiceClicked.
 */
package zalsavel;

import android.app.Dialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final InitialSyncController owner;

    public DialogClickListener(final InitialSyncController owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        InitialSyncController.onSyncFailedChoiceClicked(this.owner, this.dialog, view);
    }
}
