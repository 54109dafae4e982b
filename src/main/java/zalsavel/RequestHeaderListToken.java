/*
 * Captures List<RequestHeader> as a generic type so Gson keeps the element type when reading or
 * writing header lists.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.util.List;

public final class RequestHeaderListToken extends TypeToken<List<RequestHeader>> {
    public RequestHeaderListToken() {
    }
}
