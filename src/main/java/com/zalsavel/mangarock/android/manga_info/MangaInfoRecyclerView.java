package com.zalsavel.mangarock.android.manga_info;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * The list of the layouts that show an Epoxy controller's rows (the sync screen, the manga info
 * list): an EpoxyRecyclerView inflated from XML.
 */
public class MangaInfoRecyclerView extends EpoxyRecyclerView {
    public MangaInfoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
