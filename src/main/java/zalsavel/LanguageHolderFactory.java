package zalsavel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.language.LanguageItemHolder;

/**
 * Makes the rows of the language list (one radio button each). One instance is shared.
 */
public final class LanguageHolderFactory implements HolderItemAdapter.HolderFactory {
    public static LanguageHolderFactory instance;

    @Override
    public ItemRowHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_language, parent, false);
        return new LanguageItemHolder(view);
    }
}
