/*
 * Uses the chapter store's loadChapterIds as the id source that ChapterBaseViewModel.loadData
 * filters chapters by.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import java.util.Collection;

import io.reactivex.Observable;

public final class ForceShowChapterViewModel extends ChapterBaseViewModel {

    @Override
    protected final Observable<Collection<Integer>> loadChapterIds(int mangaId) {
        return getChapterRepository().loadChapterIds(mangaId);
    }
}
