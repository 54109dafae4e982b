/*
 * Shows one wallpaper in a list cell. setItem loads a preview sized for a half-screen-wide column
 * into the thumbnail and picks the price label. The whole cell is its own click listener and
 * passes the bound wallpaper to the callback.
 */
package com.zalsavel.mangarock.android.screens.wallpaper.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;
import com.zalsavel.mangarock.android.utils.WallpaperHelper;

import zalsavel.BindableViewHolder;

/**
 * A wallpaper cell: its preview and its price (or "Saved" once unlocked). A tap hands the
 * wallpaper to the list's callback.
 */
public class WallpaperItemHolder extends BindableViewHolder<Wallpaper> implements View.OnClickListener {
    private final ImageView thumb;
    private final TextView price;

    public WallpaperItemHolder(View view) {
        super(view);
        thumb = (ImageView) view.findViewById(R.id.wallpaper_thumb);
        price = (TextView) view.findViewById(R.id.wallpaper_price);
        view.setOnClickListener(this);
    }

    @Override
    public void setItem(Wallpaper wallpaper) {
        super.setItem(wallpaper);
        // Width is half the screen. Height is the cell's layout height when positive, otherwise
        // twice the width: on a 1080 px screen, a wrap or match height gives 540 by 1080.
        int width = itemView.getResources().getDisplayMetrics().widthPixels / 2;
        int height = itemView.getLayoutParams() != null && itemView.getLayoutParams().height > 0
                ? itemView.getLayoutParams().height : width * 2;
        Glide.with(itemView.getContext()).load(WallpaperHelper.getInstance().getPreviewUrl(wallpaper, width, height))
                .centerCrop().into(thumb);
        // Saved takes precedence over price, and a price of 0 or less shows the save label.
        if (wallpaper.isUnlocked()) {
            price.setText(R.string.wallpaper_saved);
        } else if (wallpaper.getPrice() > 0) {
            price.setText(itemView.getContext().getString(R.string.wallpaper_rocks, wallpaper.getPrice()));
        } else {
            price.setText(R.string.wallpaper_save);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any item is bound, or with no callback set, is ignored.
        if (getCallback() != null && getItem() != null) {
            getCallback().onBind(getItem());
        }
    }
}
