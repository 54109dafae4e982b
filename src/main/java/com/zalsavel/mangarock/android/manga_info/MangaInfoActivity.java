package com.zalsavel.mangarock.android.manga_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * The title page. It is started with the extras "manga_id" (the title to show),
 * "location-tracking" (the place the tap came from), and optionally "extra-is-targeted" and
 * "force-show-new-chapter"; MangaInfoFragment reads them from this activity's intent.
 */
public class MangaInfoActivity extends BaseActivity {
    public static final String EXTRA_MANGA_ID = "manga_id";
    public static final String EXTRA_LOCATION = "location-tracking";

    public static Intent newIntent(Context context, int mangaId, String location) {
        Intent intent = new Intent(context, MangaInfoActivity.class);
        intent.putExtra(EXTRA_MANGA_ID, mangaId);
        intent.putExtra(EXTRA_LOCATION, location);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MangaInfoFragment.newInstance(getIntent().getIntExtra(EXTRA_MANGA_ID, -1)))
                    .commit();
        }
    }

    /**
     * A tap on another title inside the page (flag single top) replaces the shown title.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof MangaInfoFragment) {
            ((MangaInfoFragment) fragment).showManga(intent.getIntExtra(EXTRA_MANGA_ID, -1));
        }
    }
}
