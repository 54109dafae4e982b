package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail;

import java.io.Serializable;

/**
 * Which title the download detail shows: its manga id, its source's id (MangaDownloadItem.chapterId,
 * which the repository fills from the SourceID column) and its source's name.
 */
public final class DownloadDetailExtra implements Serializable {
    public final int mangaId;
    public final int sourceId;
    public final String sourceName;

    public DownloadDetailExtra(int mangaId, int sourceId, String sourceName) {
        this.mangaId = mangaId;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }
}
