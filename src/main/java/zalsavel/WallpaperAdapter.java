/*
 * RecyclerView adapter base showing wallpapers plus an optional trailing loading row:
 * getItemViewType picks the row kind from items and showLoading, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only wallpaper rows.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.screens.wallpaper.main.WallpaperItemHolder;

import java.util.List;

public abstract class WallpaperAdapter extends RecyclerView.Adapter {
    public List<Wallpaper> items;
    public boolean showLoading;
    public BindableViewHolder.DataCallback holderCallback;
    LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindableViewHolder itemHolder = (BindableViewHolder) holder;
        int type = itemHolder.getItemViewType();
        // Loading rows get nothing; wallpaper rows receive the item at this position and the
        // current callback, so a recycled holder picks up fresh values.
        if (type == HOLDER_TYPE_ITEM) {
            itemHolder.setItem(items.get(position));
            itemHolder.callback = holderCallback;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == HOLDER_TYPE_ITEM) {
            viewHolder = new WallpaperItemHolder(
                    inflater.inflate(R.layout.item_wallpaper, parent, false));
        } else if (viewType == HOLDER_TYPE_LOADING) {
            viewHolder = new LoadingViewHolder(
                    inflater.inflate(R.layout.item_wallpaper_loading, parent, false));
        }
        return viewHolder;
    }

    private static final int HOLDER_TYPE_ITEM = 1;
    private static final int HOLDER_TYPE_LOADING = 2;

    public WallpaperAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list end, or any position while items is null, become the loading row
        // if showLoading is set, else 0; five items with showLoading give type 2 at position 5.
        int type = HOLDER_TYPE_ITEM;
        if (items == null) {
            type = showLoading ? HOLDER_TYPE_LOADING : 0;
        } else if (position >= items.size()) {
            type = showLoading ? HOLDER_TYPE_LOADING : 0;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Wallpapers plus one loading row: five items with showLoading give 6; null items without
        // showLoading give 0.
        return (items == null ? 0 : items.size()) + (showLoading ? 1 : 0);
    }
}
