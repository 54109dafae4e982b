package zalsavel;

final class ChapterStatusHandler implements caG {

    private final DownloadRepositoryImpl owner;

    private final int index;

    public ChapterStatusHandler(DownloadRepositoryImpl owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Each subscription calls emitChapterStatus with the stored index and its own emitter.
     */
    @Override
    public final void ˋ(caH emitter) {
        DownloadRepositoryImpl.emitChapterStatus(owner, index, emitter);
    }
}
