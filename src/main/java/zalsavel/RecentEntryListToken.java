/*
 * Captures List<RecentEntry> as a runtime type for Gson adapter lookup.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RecentEntryListToken extends TypeToken<List<RecentEntry>> {
}
