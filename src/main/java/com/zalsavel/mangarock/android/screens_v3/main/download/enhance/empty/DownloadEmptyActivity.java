package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * The titles whose downloaded chapters are all gone (their download info is kept), opened from the
 * Downloads tab's card.
 */
public class DownloadEmptyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_dialog_download_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(R.string.empty_manga_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.download_dialog_content, new DownloadEmptyFragment())
                    .commit();
        }
    }
}
