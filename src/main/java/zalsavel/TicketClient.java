package zalsavel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.Support;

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
}
