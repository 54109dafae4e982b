package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageFragment;

/**
 * Routes a tap on the language list to SettingsLanguageFragment.onItemClick, with the fragment
 * captured at construction.
 */
public final class ItemClickListener implements ItemClickSupport.OnItemClickListener {
    private final SettingsLanguageFragment fragment;

    public ItemClickListener(SettingsLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View v) {
        SettingsLanguageFragment.onItemClick(fragment, recyclerView, position, v);
    }
}
