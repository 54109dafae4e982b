package com.zalsavel.mangarock.android.lib.model;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

/**
 * A chapter to load pages for: the source and title it belongs to, its id and its title.
 */
public final class ChapterInfo {
    public final MangaSource source;
    public final Manga manga;
    public final int chapterId;
    public final String title;

    public ChapterInfo(MangaSource source, Manga manga, int chapterId, String title) {
        this.source = source;
        this.manga = manga;
        this.chapterId = chapterId;
        this.title = title;
    }
}
