/*
 * Callable that loads every chapter of one manga into the shared ChapterManager and returns that
 * same list. loadChapters blocks on the first cursor emitted by the chapter store, builds a
 * ChapterInfo per row with the manga's source id, and records each chapter id's list index in
 * chapterPositions.
 */
package com.zalsavel.mangarock.android.viewer.utils;

import android.database.Cursor;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import zalsavel.ChapterInfo;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaChapterStore;


public final class ChapterLoader implements Callable<List<?>> {

    final Manga manga;
    final ChapterManager chapterManager;

    @Override
    public List<?> call() throws Exception {
        return loadChapters();
    }

    public ChapterLoader(ChapterManager manager, Manga manga) {
        chapterManager = manager;
        this.manga = manga;
    }

    private List<?> loadChapters() throws Exception {
        Cursor cursor = null;
        try {
            MangaChapterStore chapterRepo = chapterManager.chapterRepo;
            // An unset injected store throws here and, like every failure below, is rewrapped as
            // the load failure.
            if (chapterRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chapterRepo");
            }
            // blockingFirst waits for the store's first emission, so call holds its thread until
            // the cursor arrives.
            cursor = (Cursor) chapterRepo.loadChapterCursor(manga.getId(), true).blockingFirst();
            cursor.moveToFirst();
            chapterManager.chapters = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                MangaChapter mangaChapter = new MangaChapter().fromCursor(cursor);
                // The index is taken before the add, so it equals the new entry's position: the
                // third row maps to 2.
                chapterManager.chapterPositions.put(mangaChapter.getId(), chapterManager.chapters.size());
                List<ChapterInfo> chapters = chapterManager.chapters;
                MangaSource source = manga.getSource();
                Intrinsics.checkExpressionValueIsNotNull(source, "manga.source");
                chapters.add(new ChapterInfo(mangaChapter, source.getId()));
                cursor.moveToNext();
            }
            // An empty result is treated as an error rather than returned as an empty list.
            if (chapterManager.chapters.isEmpty()) {
                throw new Exception("Empty chapter list!");
            }
            return chapterManager.chapters;
        } catch (Exception e) {
            throw new Exception("Failed to load chapter list!", e);
        } finally {
            // The cursor is closed on success and failure alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
