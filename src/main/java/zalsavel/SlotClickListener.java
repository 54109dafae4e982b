package zalsavel;

import android.app.Activity;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.main.DownloadMainFragment;

/**
 * A tap on the slot bar opens the download slots (DownloadMainFragment.openDownloadSlots).
 */
public final class SlotClickListener implements View.OnClickListener {
    private final Activity activity;

    public SlotClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DownloadMainFragment.openDownloadSlots(activity, view);
    }
}
