/*
 * Captures List<Integer> as a generic type so Gson keeps the element type for page id lists.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PageIdListToken extends TypeToken<List<Integer>> {
    public PageIdListToken() {
    }
}
