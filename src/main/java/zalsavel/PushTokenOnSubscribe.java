package zalsavel;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits this device's push registration token once, then completes. A device without a token yet
 * emits "", which the token mappers take as "no token".
 */
final class PushTokenOnSubscribe implements ObservableOnSubscribe<String> {

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        String token = FirebaseInstanceId.getInstance().getToken();
        emitter.onNext(token == null ? "" : token);
        emitter.onComplete();
    }
}
