package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;

/**
 * Adapter factory for manga list rows. It builds each view holder by inflating the item_manga_list
 * layout.
 */
public final class MangaListAdapterFactory extends BaseAdapterFactory {
  public MangaListAdapterFactory(Context context, ItemProvider itemProvider, ItemListener itemListener) {
    super(context, null, itemListener);
  }

  @Override
  public final BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
    // The layout is inflated without attaching it to the parent, so the RecyclerView attaches it
    // itself.
    return new MangaListItemViewHolder(inflater.inflate(R.layout.item_manga_list, parent, false));
  }
}
