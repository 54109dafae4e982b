package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * The favorites that have new chapters, on a screen of their own (opened from the update summary
 * of the Favorites tab, which reloads when it closes).
 */
public class FavoriteNewUpdatesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_dialog_download_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.download_dialog_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.favorite_new_updates_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setResult(RESULT_OK);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.download_dialog_content, new FavoriteNewUpdatesFragment())
                    .commit();
        }
    }
}
