/*
 * Vertical reader: a vertical PageLayoutManager lays the pages out top to bottom, and once the
 * view exists a list decoration adds getPageGap() pixels below every page. Subclasses change the
 * gap by overriding getPageGap. A gap of zero or less adds no decoration at all, so the pages
 * touch, as they do in the webtoon subclass.
 */
package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

/**
 * Shows the pages one below the other, each at the viewer width, with a gap between pages.
 */
public class VerticalReader extends RecyclerViewReader {
    public static VerticalReader newInstance(boolean reversed) {
        VerticalReader reader = new VerticalReader();
        reader.reversed = reversed;
        return reader;
    }

    @Override
    public int getPageLayoutType() {
        return R.layout.photoviewer_image_vertical_page;
    }

    @Override
    public PageLayoutManager createLayoutManager(Context context) {
        return new PageLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RxViewerSettings.Mode getViewerSettings() {
        return RxViewerSettings.Mode.VERTICAL;
    }

    /**
     * The gap left below each page.
     */
    protected int getPageGap() {
        // The dimension resource is converted to whole pixels for the current screen density, so
        // the gap's pixel count differs between screens.
        return getResources().getDimensionPixelSize(R.dimen.common_8dp);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int gap = getPageGap();
        // A zero gap leaves the list with no extra decoration.
        if (gap > 0) {
            getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                    // Only the bottom offset is set. The first page starts flush at the top, and
                    // every page, the last one included, gets the gap below it.
                    outRect.set(0, 0, 0, gap);
                }
            });
        }
    }
}
