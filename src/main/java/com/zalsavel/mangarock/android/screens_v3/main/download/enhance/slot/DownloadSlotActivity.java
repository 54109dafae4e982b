package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.DownloadDialogActivity;

import zalsavel.DownloadEditFragment;

/**
 * The download slots: the downloaded titles that hold them; deleting a title's downloads frees its
 * slot.
 */
public class DownloadSlotActivity extends DownloadDialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentDialog(R.string.download_slot_title);
        if (savedInstanceState == null) {
            addContent(new DownloadEditFragment());
        }
    }
}
