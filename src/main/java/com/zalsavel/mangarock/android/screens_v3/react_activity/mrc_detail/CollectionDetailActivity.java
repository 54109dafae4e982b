/*
 * Shows a collection's name and description in a scrolling column built in code, filled from the
 * JSON that MangaRockApiProvider returns for the oid extra. The load runs once in onCreate; the
 * chain is tied to the activity's lifecycle and composed with RxComposerHolder's schedulers. show
 * then fills both views and the title. Without an oid the page stays empty.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import org.json.JSONObject;

import io.reactivex.Observable;
import zalsavel.Logger;
import zalsavel.MangaRockApiProvider;
import zalsavel.RxComposerHolder;

/**
 * A collection's page (a React Native screen in the app; its JS is not in the app): the
 * collection's name and what it is about, read from the API by its oid. Opened from the For You
 * feed's and the title page's collections, with where it was opened from.
 */
public class CollectionDetailActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("CollectionDetail").build();

    public static final String EXTRA_DETAIL_JSON_URL = "detail_json_url";
    public static final String EXTRA_OID = "oid";
    public static final String EXTRA_LOCATION = "location-tracking";
    public static final String EXTRA_FROM_CAMPAIGN = "from_campaign";

    TextView nameView;
    TextView descriptionView;

    /**
     * Every argument is stored as an extra under the keys above.
     */
    public static Intent createIntent(Context context, String detailJsonUrl, String oid, String location, boolean fromCampaign) {
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra(EXTRA_DETAIL_JSON_URL, detailJsonUrl);
        intent.putExtra(EXTRA_OID, oid);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_FROM_CAMPAIGN, fromCampaign);
        return intent;
    }

    /**
     * Same intent as createIntent, under another name.
     */
    public static Intent newIntent(Context context, String detailJsonUrl, String oid, String location, boolean fromCampaign) {
        return createIntent(context, detailJsonUrl, oid, location, fromCampaign);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels; at density 3.0 this gives 48.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        nameView = new TextView(this);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        content.addView(nameView);
        descriptionView = new TextView(this);
        content.addView(descriptionView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
        final String oid = getIntent().getStringExtra(EXTRA_OID);
        // Without an oid nothing is requested and both views stay empty.
        if (oid == null) {
            return;
        }
        // A failed load is only logged; the page keeps its empty views.
        Observable.fromCallable(() -> MangaRockApiProvider.get().getJson(oid))
                .compose(this.<JSONObject>bindToLifecycle())
                .compose(RxComposerHolder.<JSONObject>applySchedulers())
                .subscribe(this::show, throwable -> log.e(throwable, "load collection %s", oid));
    }

    void show(JSONObject collection) {
        // optString returns an empty string for a missing key, so a partial JSON object still
        // fills the views without throwing.
        nameView.setText(collection.optString("name"));
        descriptionView.setText(collection.optString("description"));
        setTitle(collection.optString("name"));
    }
}
