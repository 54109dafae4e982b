package zalsavel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import io.reactivex.Emitter;

final class MetaRequest {

    enum RequestState {
        REQUESTING,
        SUCCESS
    }

    List<String> ids;
    Map<String, MetaResult> results;

    RequestState state = RequestState.REQUESTING;
    Emitter listener;

    MetaRequest(List<String> ids) {
        // Ids are deduplicated and their order is lost. notifyIfDone compares counts, so a
        // duplicate id would otherwise block completion.
        this.ids = new ArrayList<>(new HashSet<>(ids));
        this.results = new Hashtable<>();
    }

    /**
     * Completes when every distinct id holds a result, success or error. The results go out once,
     * to the listener: at once when it is there, else when it subscribes (both delivery and
     * subscription call this; the listener is dropped once told).
     */
    synchronized void notifyIfDone() {
        if (ids.size() != results.size()) {
            return;
        }
        state = RequestState.SUCCESS;
        if (listener != null) {
            Emitter told = listener;
            listener = null;
            told.onNext(results);
            told.onComplete();
        }
    }

    static MetaResult errorResult(String id, Throwable error) {
        MetaResult result = new MetaResult();
        result.error = error;
        result.key = id;
        result.state = MetaResult.ResultState.ERROR;
        return result;
    }
}
