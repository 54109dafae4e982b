// Stand-in for the Zendesk Support SDK's RequestProvider: keeps the tickets it is given, each under the requester it is
// sent as, answers each as created, and lists the current requester's.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RequestProvider {
    private final Map<CreateRequest, String> created = new LinkedHashMap<>();
    private volatile String requester;

    /** The email the tickets are sent as from now on; null sends them anonymously. */
    public void setRequester(String email) {
        requester = email;
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        synchronized (created) {
            created.put(request, requester);
        }
        if (callback != null) {
            callback.onSuccess(new Request());
        }
    }

    /** The tickets the current requester has created so far. */
    public List<CreateRequest> createdRequests() {
        List<CreateRequest> mine = new ArrayList<>();
        synchronized (created) {
            for (Map.Entry<CreateRequest, String> ticket : created.entrySet()) {
                if (Objects.equals(ticket.getValue(), requester)) {
                    mine.add(ticket.getKey());
                }
            }
        }
        return mine;
    }
}
