package zalsavel;

import io.reactivex.functions.Consumer;

final class DeleteMangaErrorHandler implements Consumer {
    private final int deleteId;

    public DeleteMangaErrorHandler(int id) {
        deleteId = id;
    }

    @Override
    public void accept(Object obj) {
        // Only logs the error, with the deleted title's id appended to the message.
        Logger.log((Throwable) obj, "onDelete - " + deleteId);
    }
}
