package com.zalsavel.mangarock.android.screens_v3.search.filter_result;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterDialog;

import zalsavel.CategoryFilterAdapter;
import zalsavel.FilterActivityRefreshTask;
import zalsavel.FilterActivityTask;

/**
 * The titles that match the filter (FilterFragment) under a row of chips, one for each active
 * part of the filter (status, genres) with an icon that clears it. The Filter action opens the
 * filter dialog; Apply there updates the chips and the titles.
 */
public class FilterActivity extends BaseActivity {
    private static final int MENU_FILTER = Menu.FIRST;
    private static final String TAG_RESULTS = "FILTER_RESULTS";
    private static final String TAG_DIALOG = "FILTER_DIALOG";

    RecyclerView chipsView;
    CategoryFilterAdapter chipsAdapter;
    FilterFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_filter_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.filter_result_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        chipsView = (RecyclerView) findViewById(R.id.filter_chips);
        chipsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showChips();

        fragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESULTS);
        if (fragment == null) {
            fragment = new FilterFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, TAG_RESULTS)
                    .commit();
        }
    }

    private void showChips() {
        chipsAdapter = new CategoryFilterAdapter(this);
        chipsAdapter.onChange = new FilterActivityRefreshTask(this);
        chipsView.setAdapter(chipsAdapter);
        chipsView.setVisibility(chipsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The filter dialog was applied: the chips show the new filter and the titles follow it. */
    public static void updateFilters(FilterActivity activity) {
        activity.showChips();
        activity.fragment.reloadResults();
    }

    /** A chip was cleared: the titles follow the filter that is left. */
    public static void refreshFilters(FilterActivity activity) {
        activity.chipsView.setVisibility(activity.chipsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        activity.fragment.reloadResults();
    }

    /** Shows the chips and the titles again for the filter as it is now. */
    public static void reloadFilters(FilterActivity activity) {
        activity.showChips();
        activity.fragment.reloadResults();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, R.string.menu_Filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FILTER) {
            FilterDialog dialog = new FilterDialog();
            dialog.dismissListener = new FilterActivityTask(this);
            dialog.show(getSupportFragmentManager(), TAG_DIALOG);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
