// Stand-in for the Zendesk Support SDK's RequestProvider: keeps the tickets it is given and answers each as created.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public final class RequestProvider {
    private final List<CreateRequest> created = new ArrayList<>();

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        synchronized (created) {
            created.add(request);
        }
        if (callback != null) {
            callback.onSuccess(new Request());
        }
    }

    /** The tickets created so far. */
    public List<CreateRequest> createdRequests() {
        synchronized (created) {
            return new ArrayList<>(created);
        }
    }
}
