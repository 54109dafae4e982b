/*
 * Captures List<Request> as a generic type so Gson can read and write typed request lists.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.util.List;

public final class RequestListToken extends TypeToken<List<Request>> {
    public RequestListToken() {
    }
}
