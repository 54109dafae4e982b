package com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.PageLayoutManager;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

/**
 * Shows one page per screen in a row, turned by a swipe or a tap at a side; right to left
 * (reversed) the row runs the other way.
 */
public final class HorizontalReader extends RecyclerViewReader {
    public static HorizontalReader newInstance(boolean reversed) {
        HorizontalReader reader = new HorizontalReader();
        reader.reversed = reversed;
        return reader;
    }

    @Override
    public int getPageLayoutType() {
        return R.layout.photoviewer_image_horizontal_page;
    }

    @Override
    public PageLayoutManager createLayoutManager(Context context) {
        return new PageLayoutManager(context, LinearLayoutManager.HORIZONTAL, reversed);
    }

    @Override
    public RxViewerSettings.Mode getViewerSettings() {
        return RxViewerSettings.Mode.HORIZONTAL;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new PagerSnapHelper().attachToRecyclerView(getRecyclerView());
    }

    /**
     * Turns to the page after the one in the middle of the screen.
     */
    @Override
    protected void scrollHorizontally() {
        int current = getRecyclerView().getChildCount() > 0
                ? ((PageLayoutManager) getRecyclerView().getLayoutManager())
                .pageIndexAt(getRecyclerView().getWidth(), getRecyclerView().getHeight())
                : -1;
        if (current >= 0 && current + 1 < getPages().size()) {
            getRecyclerView().smoothScrollToPosition(current + 1);
        }
    }
}
