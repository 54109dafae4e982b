/*
 * When the slot edit dialog is confirmed, passes the slot fragment and that dialog to the slot
 * fragment's static confirm handler. Both references are fixed at construction, so one callback
 * serves one dialog and fragment pair.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.DownloadSlotFragment;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot.edit.DownloadSlotEditDialogFragment;

public final class SlotEditDialogCallback implements BaseDialogFragment.OnConfirmListener {

    private final DownloadSlotFragment slotFragment;

    private final DownloadSlotEditDialogFragment editDialog;

    public SlotEditDialogCallback(DownloadSlotFragment slotFragment, DownloadSlotEditDialogFragment editDialog) {
        this.slotFragment = slotFragment;
        this.editDialog = editDialog;
    }

    @Override
    public final void onConfirm() {
        DownloadSlotFragment.onSlotEditConfirmed(slotFragment, editDialog);
    }
}
