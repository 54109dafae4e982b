package com.zalsavel.mangarock.android.screens_v3.main.source_bar;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

/**
 * The home screen's dialog of recently used sources. Its callers use only what it tells when a
 * source is picked.
 */
public final class RecentSourceDialog {
    private RecentSourceDialog() {
    }

    /**
     * Told the source the user picked.
     */
    public interface SourceSelectListener {
        void onSourceSelected(MangaSource source);
    }
}
