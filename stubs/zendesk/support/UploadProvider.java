// Stand-in for the Zendesk Support SDK's UploadProvider: keeps the files it is given and answers each with a token.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class UploadProvider {
    private final Map<String, File> uploads = new LinkedHashMap<>();

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        String token = UUID.randomUUID().toString();
        synchronized (uploads) {
            uploads.put(token, file);
        }
        if (callback != null) {
            callback.onSuccess(new UploadResponse(token));
        }
    }
}
