/*
 * Hosts the cross-source search screen, creating a CrossSearchFragment from the incoming
 * "search_text" extra. If RecentSearchStore holds no saved source ids, it first opens
 * SelectSearchingSourcesActivity under request code 7 and adds the fragment only when that
 * activity returns. Otherwise it adds the fragment at once. Either way the same fragment instance
 * goes into R.id.container under the tag "ACROSS_ACTIVITY".
 */
package com.zalsavel.mangarock.android.screens_v3.search.across;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.screens.select_source.SelectSearchingSourcesActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import zalsavel.RecentSearchStore;
import zalsavel.ThemeHelper;


public class CrossSearchActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private CrossSearchFragment crossSearchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the theme before setContentView so the inflated layout picks up its attributes.
        setTheme(ThemeHelper.getThemeStyle(true));
        setContentView(com.zalsavel.mangarock.android.app.R.layout.v3_activity_search_across);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Blanks the toolbar title; the fragment's expanded search view fills the bar instead.
        getSupportActionBar().setTitle("");

        String searchText = getIntent().getStringExtra("search_text");

        // Built before the source check so that both the immediate path and the later
        // onActivityResult path replace in this one instance.
        crossSearchFragment = CrossSearchFragment.newInstance(searchText);

        // A null result and an empty array are handled the same, as "nothing chosen yet".
        int[] savedSourceIds = RecentSearchStore.getInstance().getSearchingSources();
        if (savedSourceIds == null || savedSourceIds.length == 0) {
            // no sources selected yet: let the user pick them first
            launchActivityForResult(7, SelectSearchingSourcesActivity.class);
        } else {
            CrossSearchFragment fragment = crossSearchFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, "ACROSS_ACTIVITY");
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Replaces the fragment whatever resultCode says, so backing out of source selection
            // still shows the search screen.
            case 7:
                CrossSearchFragment fragment = crossSearchFragment;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment, "ACROSS_ACTIVITY");
                transaction.commit();
                break;
        }
    }
}
