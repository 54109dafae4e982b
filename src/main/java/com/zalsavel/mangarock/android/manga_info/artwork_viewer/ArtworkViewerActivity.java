/*
 * Shows a full-screen pager over artwork URLs passed in the intent, opened at a given position,
 * under a toolbar titled with the passed name. newIntent packs the extras that onCreate reads
 * back. Each page's ArtworkViewerFragment calls toggleBar on a tap, and reads the name extra from
 * this activity's intent when saving.
 */
package com.zalsavel.mangarock.android.manga_info.artwork_viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;

import zalsavel.ArtworkPagerAdapter;

/**
 * A title's artworks full screen, one page each, opened at the tapped one. A tap on a page shows
 * or hides the bar.
 */
public class ArtworkViewerActivity extends BaseActivity {
    /**
     * The keys are package-private because ArtworkViewerFragment reads EXTRA_NAME from this
     * activity's intent.
     */
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_OID = "oid";
    static final String EXTRA_NAME = "name";
    static final String EXTRA_REPORT_KEY = "report_key";

    /**
     * Kept as a field so toggleBar can flip the toolbar after onCreate.
     */
    private Toolbar toolbar;

    public static Intent newIntent(Context context, int position, ArrayList<String> urls, String oid, String name, String reportKey) {
        Intent intent = new Intent(context, ArtworkViewerActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_OID, oid);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_REPORT_KEY, reportKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artwork_viewer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_NAME));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If the urls extra is missing, the adapter gets an empty list instead of null, and the
        // pager shows no pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new ArtworkPagerAdapter(getSupportFragmentManager(), urls != null ? urls : new ArrayList<String>()));
        // With no position extra the pager opens at the first artwork; ViewPager limits the
        // position to the adapter's range.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    /**
     * Only the toolbar's visibility changes, from VISIBLE to GONE or back; the pager stays where
     * it is.
     */
    void toggleBar() {
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
