package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.os.Bundle;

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
        setContentView(R.layout.v3_activity_fragment_container);
        setResult(RESULT_OK);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FavoriteNewUpdatesFragment())
                    .commit();
        }
    }
}
