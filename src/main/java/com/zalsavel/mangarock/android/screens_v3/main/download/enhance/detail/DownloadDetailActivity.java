/*
 * Hosts DownloadDetailFragment in a single container, handing it the Serializable from the
 * intent's extra unchanged.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.os.Bundle;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * The downloads of one title (extra "extra-info", a DownloadDetailExtra).
 */
public class DownloadDetailActivity extends BaseActivity {
    public static final String EXTRA_INFO = "extra-info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_fragment_container);
        // On recreation the fragment manager restores the fragment, so it is added only on first
        // creation to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            DownloadDetailFragment.newInstance(getIntent().getSerializableExtra(EXTRA_INFO)))
                    .commit();
        }
    }
}
