package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import java.io.Serializable;

/**
 * Which title the download detail shows: its manga id, a chapter of it, and its source's name.
 */
public final class DownloadDetailExtra implements Serializable {
    public final int mangaId;
    public final int chapterId;
    public final String sourceName;

    public DownloadDetailExtra(int mangaId, int chapterId, String sourceName) {
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.sourceName = sourceName;
    }
}
