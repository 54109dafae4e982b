/*
 * Shows a web page inside the app. newIntent puts the URL in the "url" extra, and onCreate loads
 * it in a WebView. Back presses, from the key or the toolbar arrow, step back through the page
 * history before leaving the activity.
 */
package com.zalsavel.mangarock.android.screens_v3.custom_web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * A web page inside the app (help, terms, content warning ...): the page of the "url" extra, its
 * links followed in place.
 */
public class CustomWebSupportActivity extends BaseActivity {
    static final String EXTRA_URL = "url";

    private WebView webView;

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, CustomWebSupportActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like the back key, so it also steps back through pages
                // first.
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without the extra, the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView's history first; only on the first page does the activity
        // itself go back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
