/*
 * Captures List<FavoriteEntry> as a runtime type for Gson adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FavoriteEntryListToken extends TypeToken<List<FavoriteEntry>> {
}
