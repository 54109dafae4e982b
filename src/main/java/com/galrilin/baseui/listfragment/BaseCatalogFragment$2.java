/*
 * Tells the grid how many columns each catalog item spans, reading the adapter and layout manager
 * straight from the fragment it was given.
 */
package com.galrilin.baseui.listfragment;

import android.support.v7.widget.GridLayoutManager;

import zalsavel.CatalogItem;


final class BaseCatalogFragment$2 extends GridLayoutManager.SpanSizeLookup {

    final BaseCatalogFragment fragment;

    BaseCatalogFragment$2(BaseCatalogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int p) {
        if(fragment.adapter != null){
            CatalogItem item = fragment.adapter.getItem(p);
            if(item != null){
                // Caps an item's span at the grid's span count, so spanSize 5 on a 3-column grid
                // gives 3.
                return item.spanSize > fragment.layoutManager.getSpanCount()? fragment.layoutManager.getSpanCount() : item.spanSize;
            }
        }
        return 1;
    }
}
