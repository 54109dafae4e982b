package zalsavel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.UploadResponse;

/**
 * Sends support tickets through Zendesk Support, as the signed-in user when there is one.
 */
public final class TicketClient {
    private TicketClient() {
    }

    /**
     * Sets the ticket's requester: the signed-in account's email (anonymous without one).
     */
    public static void init() {
        SupportHelper.get().identify(Injector.instance.repositoryManager().accountRepository.getEmail());
    }

    /**
     * Creates the ticket; emits the created request, or the service's reason as an error.
     */
    public static Observable<Request> create(final CreateRequest request) {
        return Observable.create(new ObservableOnSubscribe<Request>() {
            @Override
            public void subscribe(final ObservableEmitter<Request> emitter) {
                Support.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<Request>() {
                    @Override
                    public void onSuccess(Request result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        emitter.onError(new Exception(error.getReason()));
                    }
                });
            }
        });
    }

    /**
     * Uploads the file as a ticket attachment (gzip); emits the attachment's token for the ticket.
     */
    public static Observable<String> uploadAttachment(final String fileName, final File file) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                Support.INSTANCE.provider().uploadProvider().uploadAttachment(fileName, file, "application/gzip", new ZendeskCallback<UploadResponse>() {
                    @Override
                    public void onSuccess(UploadResponse result) {
                        emitter.onNext(result.getToken());
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        emitter.onError(new Exception(error.getReason()));
                    }
                });
            }
        });
    }
}
