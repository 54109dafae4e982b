/*
 * Shared holder for a manga's chapter list, the map from chapter id to list index, and the chapter
 * store; ChapterLoader fills the first two, and the constructor injects the store.
 */
package com.zalsavel.mangarock.android.viewer.utils;

import android.util.SparseIntArray;

import java.util.List;

import javax.inject.Inject;

import zalsavel.ChapterInfo;
import zalsavel.Injector;
import zalsavel.MangaChapterStore;


public final class ChapterManager {
    public List<ChapterInfo> chapters;
    public SparseIntArray chapterPositions = new SparseIntArray();
    @Inject
    public MangaChapterStore chapterRepo;

    public ChapterManager() {
        Injector.instance.appComponent.inject(this);
    }
}
