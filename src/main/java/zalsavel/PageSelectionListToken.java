/*
 * Captures List<PageSelection> as a generic type so Gson can build a typed list adapter.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PageSelectionListToken extends TypeToken<List<PageSelection>> {
    public PageSelectionListToken() {
    }
}
