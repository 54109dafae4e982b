/*
 * Scroll listener that reports which section is at the top of the catalog whenever a different
 * adapter position becomes the first visible one. For a pinned header with a negative position, it
 * hides the fragment's overlay. Otherwise it uses the top item's position as an index into the
 * section list and hands that section's DownloadTarget to onTopItemChanged. The last handled
 * position is kept between callbacks, so repeated scroll events with the same top item do no work.
 */
package com.galrilin.baseui.listfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import zalsavel.CatalogItem;
import zalsavel.DownloadTarget;
import zalsavel.SectionList;


final class BaseCatalogFragment$5 extends RecyclerView.OnScrollListener {

    /**
     * Stays at -1 until a scroll, with a non-empty section list, shows a visible item, so the
     * first such scroll is always handled.
     */
    int lastVisiblePosition = -1;
    final BaseCatalogFragment fragment;

    BaseCatalogFragment$5(BaseCatalogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int newLastVisiblePosition = lastVisiblePosition;
        SectionList sectionedList = fragment.adapter.sectionHolder.sectionedList;
        if (sectionedList != null && sectionedList.size != 0) {
            int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

            // Nothing is looked up unless scrolling has brought a different item to the top.
            if (lastVisiblePosition != firstVisibleItem) {

                if(fragment.adapter != null && firstVisibleItem >= 0) {
                    CatalogItem item = fragment.adapter.getItem(firstVisibleItem);
                    if (item instanceof SectionList.HeaderItem) {
                        DownloadTarget group = (DownloadTarget) item.getData();
                        // A pinned header with a negative position returns early, but it still
                        // records the position, so the next scroll on the same item is skipped.
                        if (group.pinned && item.position < 0) {
                            if (fragment.overlayView != null) {
                                fragment.overlayView.setVisibility(View.GONE);
                            }
                            newLastVisiblePosition = firstVisibleItem;
                            lastVisiblePosition = newLastVisiblePosition;
                            return;
                        }
                    }

                    // A negative or out-of-range index means the top item belongs to no section,
                    // so nothing is reported; the position is still recorded below.
                    int sectionIndex = item != null ? item.position : -1;
                    if (sectionIndex >= 0 && sectionIndex < sectionedList.sections.size()) {
                        item = sectionedList.getItem(sectionIndex);
                        DownloadTarget group = (DownloadTarget) item.getData();
                        if (group != null) {
                            fragment.onTopItemChanged(group);
                        }
                    }
                }
                newLastVisiblePosition = firstVisibleItem;
            }
        }
        lastVisiblePosition = newLastVisiblePosition;
    }
}
