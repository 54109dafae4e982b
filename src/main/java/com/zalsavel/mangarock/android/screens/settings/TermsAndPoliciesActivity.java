/*
 * Shows a settings screen with two rows, terms of use and privacy policy, under a toolbar whose up
 * arrow acts as back; tapping a row builds a browser intent for that row's URL string and starts
 * it.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.ActivityFinisher;
import zalsavel.ThemeHelper;

/**
 * The terms of use and the privacy policy; each row opens its page in the browser.
 */
public class TermsAndPoliciesActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(R.layout.activity_terms_and_policies);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.terms_and_policies);
        }
        // Both rows share this activity as listener, and onClick tells them apart by view id.
        findViewById(R.id.terms_of_use).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than terms_of_use gets the privacy policy URL. Only the two rows are
        // registered, so that id is always the other row.
        String url = getString(v.getId() == R.id.terms_of_use ? R.string.terms_of_use_url : R.string.privacy_policy_url);
        startActivity(ActivityFinisher.createBrowserIntent(this, url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; it is handled as a back press and
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
