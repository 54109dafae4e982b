/*
 * Hosts the news fragment in a FrameLayout built in code, titled from the news menu string, with
 * an up arrow that closes the screen.
 */
package com.zalsavel.mangarock.android.screens_v3.news;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Holds News (NewsFragment), opened from the More tab's menu.
 */
public class NewsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.news_container);
        setContentView(content);
        setTitle(R.string.menu_news);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on a fresh start: after recreation the fragment manager restores the fragment into
        // the container, and running replace again would swap it for a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_container, new NewsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
