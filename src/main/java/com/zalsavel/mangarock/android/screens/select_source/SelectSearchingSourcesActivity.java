/*
 * Lets the user pick which manga sources a search across sources covers. Sources load on an IO
 * thread and arrive on the main thread. They are shown by name in a multiple-choice list, and rows
 * whose id is already in RecentSearchStore's saved ids start checked. The sources field keeps the
 * loaded list in adapter order, so a row position maps to its source both when rows are checked
 * and when the choice is saved. Saving writes the ids in two places, the persisted comma string
 * and the in-memory int array.
 */
package com.zalsavel.mangarock.android.screens.select_source;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import zalsavel.AppPreferences;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.RecentSearchStore;

/**
 * Lets the user choose the sources a search across sources looks in. The sources offered are the
 * enabled ones; those chosen before start checked. Done saves the choice
 * (RecentSearchStore.searchingSourcesKey, comma-separated ids) and finishes with RESULT_OK; back
 * leaves the choice as it was.
 */
public class SelectSearchingSourcesActivity extends BaseActivity {
    private static final Logger log = Logger.builder().tag("SEARCH_SOURCES").build();
    /**
     * Item id of the Done action created in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int MENU_DONE = Menu.FIRST;

    private ListView listView;
    /**
     * Parallel to the adapter rows: row i shows sources.get(i). saveChoice relies on this to turn
     * checked positions into ids.
     */
    private final List<MangaSource> sources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_select_searching_sources);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.search_across_select_sources_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(android.R.id.list);
        // Multiple choice lets isItemChecked report every row on its own when saving.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Loaded on the IO scheduler and observed on the main thread because showSources touches
        // the list view. bindToLifecycle drops the result if the activity is gone.
        Injector.instance.getRepositoryManager().mangaSourceStore.getSourcesByCountry(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MangaSource>>bindToLifecycle())
                .subscribe(new Consumer<List<MangaSource>>() {
                    @Override
                    public void accept(List<MangaSource> list) {
                        showSources(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        log.error(error, "cannot load sources");
                        // On failure the list stays empty, so Done finds nothing checked and shows
                        // the "none" toast.
                        showToast(R.string.common_Error);
                    }
                });
    }

    private void showSources(List<MangaSource> list) {
        // Cleared before filling, so a second delivery replaces the rows instead of appending and
        // positions stay aligned with the adapter.
        sources.clear();
        sources.addAll(list);
        List<String> names = new ArrayList<>(list.size());
        for (MangaSource source : list) {
            names.add(source.getSourceName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // A null array leaves every row unchecked. Saved ids that match no loaded source are
        // ignored. For example, sources with ids [4, 7, 9] and saved ids [9, 4] check rows 0 and
        // 2.
        int[] chosen = RecentSearchStore.getInstance().getSearchingSources();
        if (chosen != null) {
            for (int i = 0; i < sources.size(); i++) {
                for (int id : chosen) {
                    if (sources.get(i).getId() == id) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.common_Done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            saveChoice();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Saves the checked sources; with none checked it tells the user and stays. */
    private void saveChoice() {
        // Ids are collected in row order, not in the order they were saved before.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            if (listView.isItemChecked(i)) {
                ids.add(sources.get(i).getId());
            }
        }
        if (ids.isEmpty()) {
            showToast(R.string.search_across_select_sources_none);
            return;
        }
        // Builds both forms in one pass. Checked ids 4 and 9 give the string "4,9" and the array
        // {4, 9}.
        StringBuilder joined = new StringBuilder();
        int[] sourceIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                joined.append(',');
            }
            joined.append(ids.get(i));
            sourceIds[i] = ids.get(i);
        }
        // The persisted string and the store's in-memory array are both set, so readers of
        // sourceIds see the new choice without re-reading preferences.
        AppPreferences.putString(RecentSearchStore.searchingSourcesKey, joined.toString());
        RecentSearchStore.getInstance().sourceIds = sourceIds;
        // RESULT_OK is set only here. Leaving by the up arrow or back keeps the activity's default
        // cancelled result.
        setResult(RESULT_OK);
        finish();
    }
}
