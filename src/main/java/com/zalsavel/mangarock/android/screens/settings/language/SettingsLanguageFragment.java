/*
 * Shows the available language codes as a single-choice list and tracks which one is picked. On
 * view creation it reads the current code from the feature flags and builds one item per entry of
 * the available_languages array. It marks the item whose code equals the current one and attaches
 * a click handler to the RecyclerView. onItemClick moves the check mark to the tapped row and
 * records it in selectedItem. SettingsLanguageActivity reads selectedItem together with
 * currentLanguage when the user goes back.
 */
package com.zalsavel.mangarock.android.screens.settings.language;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import zalsavel.LanguageHolderFactory;
import zalsavel.HolderItemAdapter;
import zalsavel.ItemClickListener;
import zalsavel.ItemClickSupport;
import zalsavel.Logger;
import zalsavel.Workspace;


public class SettingsLanguageFragment extends BaseFragment {

    // CONSTANTS
    private static final Logger log = Logger.builder().tag("LanguageSetting").build();

    // OTHER FIELDS
    private HolderItemAdapter<LanguageItemHolder.LanguageItem> adapter;
    /**
     * Code the screen opened with; clicks never change it, so it is the baseline for detecting a
     * change.
     */
    String currentLanguage;
    /**
     * Row currently checked; null until a row matches currentLanguage or is tapped.
     */
    LanguageItemHolder.LanguageItem selectedItem;

    @Bind(R.id.settings_language_recyclerview) RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_language, container, false);
        ButterKnife.bind(this, view);

        // Load language
        currentLanguage = Workspace.getInstance().featureFlags.getString("app-language");
        log.debug("currentLang = %s", currentLanguage);

        // Recycler view
        LanguageHolderFactory holderFactory;
        // The shared LanguageHolderFactory is created on first use and reused afterwards.
        if (LanguageHolderFactory.instance == null) {
            LanguageHolderFactory.instance = new LanguageHolderFactory();
        }
        holderFactory = LanguageHolderFactory.instance;
        adapter = new HolderItemAdapter<LanguageItemHolder.LanguageItem>(holderFactory, loadLanguages());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        log.debug("Number items = %s", adapter.getItemCount());
        // Reuse the click support already attached to the view, or attach a new one
        ItemClickSupport itemClickSupport = (ItemClickSupport) mRecyclerView.getTag(R.id.item_click_support);
        (itemClickSupport == null ? new ItemClickSupport(mRecyclerView) : itemClickSupport).onItemClickListener = new ItemClickListener(this);
        return view;
    }

    private List<LanguageItemHolder.LanguageItem> loadLanguages() {
        String[] langCodes = getResources().getStringArray(R.array.available_languages);
        List<LanguageItemHolder.LanguageItem> items = new ArrayList<>();

        // Each item's position is its array index, which matches its adapter position. If several
        // codes equal currentLanguage, the last one ends up as selectedItem.
        for (int i = 0; i < langCodes.length; i++) {
            String langCode = langCodes[i];
            LanguageItemHolder.LanguageItem languageItem = new LanguageItemHolder.LanguageItem(currentLanguage.equals(langCode), langCode, i);
            items.add(languageItem);
            if (languageItem.checked) {
                selectedItem = languageItem;
            }
        }
        log.debug("languages: %s - %s", langCodes.length, items.size());
        return items;
    }

    // CLICK LISTENERS
    public static void onItemClick(SettingsLanguageFragment fragment, RecyclerView recyclerView, int position, View v) {
        log.debug("Click on %s", position);

        LanguageItemHolder.LanguageItem item = fragment.adapter.items.get(position);
        // Tapping the row that is already selected only logs. Otherwise the old row is unchecked
        // and both rows are redrawn: moving from index 0 to index 2 refreshes rows 0 and 2.
        if ((item != null && item != fragment.selectedItem)) {
            if (fragment.selectedItem != null) {
                fragment.selectedItem.checked = false;
                fragment.adapter.notifyItemChanged(fragment.selectedItem.position);
            }
            item.checked = true;
            fragment.adapter.notifyItemChanged(position);
        }
        // Runs even when item is null, which clears the selection.
        fragment.selectedItem = item;
    }
}
