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
     * Completion happens once, when every distinct id holds a result, success or error. The state
     * check stops a second emission when both delivery and subscription call this.
     */
    void notifyIfDone() {
        if (state == RequestState.SUCCESS || ids.size() != results.size()) {
            return;
        }
        state = RequestState.SUCCESS;
        if (listener != null) {
            listener.onNext(results);
            listener.onComplete();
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
