package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.DownloadDialogActivity;

/**
 * The titles whose downloaded chapters are all gone (their download info is kept), opened from the
 * Downloads tab's card.
 */
public class DownloadEmptyActivity extends DownloadDialogActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentDialog(R.string.empty_manga_title);
        if (savedInstanceState == null) {
            addContent(new DownloadEmptyFragment());
        }
    }
}
