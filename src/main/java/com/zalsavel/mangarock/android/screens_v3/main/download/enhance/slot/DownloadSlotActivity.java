package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.slot;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.DownloadEditFragment;

/**
 * The download slots: the downloaded titles that hold them; deleting a title's downloads frees its
 * slot.
 */
public class DownloadSlotActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_dialog_download_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(R.string.download_slot_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.download_dialog_content, new DownloadEditFragment())
                    .commit();
        }
    }
}
