package zalsavel;

import android.content.DialogInterface;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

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
        Observable<Boolean> deleteObservable = presenter.repository.delete(position);
        Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>get(), "composer is null").apply(deleteObservable))
                .subscribe(new ResultConsumer(presenter), new DeleteErrorHandler2(position), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The subscription is handed to the presenter; a failure only logs the position.
        presenter.addDisposable(subscription);
    }
}
