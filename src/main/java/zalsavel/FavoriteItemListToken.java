/*
 * Captures List<FavoriteRecord> as a runtime type for Gson adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FavoriteItemListToken extends TypeToken<List<FavoriteRecord>> {
}
