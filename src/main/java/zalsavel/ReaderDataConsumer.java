/*
 * An RxJava Consumer that keeps the chapter id, chapter name, source and recommended flag given at
 * construction. When a ReaderData value arrives, it passes them with that value to the static
 * ReaderHelper.openViewer.
 */
package zalsavel;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Opens the reader (or the content warning) once the title, chapter and page are worked out.
 */
final class ReaderDataConsumer implements Consumer<ReaderData> {
    /**
     * The request values are held here so that ReaderData, which is worked out later, can be
     * joined with the request that started it.
     */
    private final ReaderHelper helper;
    private final Context context;
    private final int chapterId;
    private final String chapterName;
    private final String source;
    private final boolean recommended;

    ReaderDataConsumer(ReaderHelper helper, Context context, int chapterId, String chapterName, String source,
                       boolean recommended) {
        this.helper = helper;
        this.context = context;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.source = source;
        this.recommended = recommended;
    }

    @Override
    public void accept(ReaderData data) {
        ReaderHelper.openViewer(helper, context, chapterId, chapterName, source, recommended, data);
    }
}
