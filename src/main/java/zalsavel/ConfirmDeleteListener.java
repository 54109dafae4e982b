package zalsavel;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final DownloadEmptyPresenter presenter;
    private final int position;

    public ConfirmDeleteListener(DownloadEmptyPresenter downloadEmptyPresenter, int i) {
        presenter = downloadEmptyPresenter;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The delete runs only after confirmation, and repository.delete receives the row
        // position.
        caE<Boolean> deleteObservable = presenter.repository.delete(position);
        caU subscription = caE.ˎ(cbt.ˏ(RxComposerHolder.get(), "composer is null").ˏ(deleteObservable))
                .ˏ(new ResultConsumer(presenter), new DeleteErrorHandler2(position), cbw.ˋ, cbw.ˎ());
        // The subscription is handed to the presenter; a failure only logs the position.
        presenter.addDisposable(subscription);
    }
}
