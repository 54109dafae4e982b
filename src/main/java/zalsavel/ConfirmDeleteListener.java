package zalsavel;

import android.content.DialogInterface;
import java.util.Collections;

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
        // The delete runs only after confirmation, on the title's id the row's menu gave.
        Observable<Boolean> deleteObservable = presenter.repository.deleteMangas(Collections.singletonList(position));
        Disposable subscription = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>get(), "composer is null").apply(deleteObservable))
                .subscribe(new ResultConsumer(presenter), new DeleteMangaErrorHandler(position), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The subscription is handed to the presenter; a failure only logs the id.
        presenter.addDisposable(subscription);
    }
}
