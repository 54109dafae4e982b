package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import android.view.View;

import zalsavel.ItemViewHolder;

/**
 * The row the download detail shows when the title has no downloaded chapter left (its text is in
 * the row's layout).
 */
public final class DownloadCustomEmptyHolder extends ItemViewHolder {
    public DownloadCustomEmptyHolder(View itemView) {
        super(itemView);
    }
}
