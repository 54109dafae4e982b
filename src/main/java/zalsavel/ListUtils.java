/*
 * Helpers for sync bookkeeping on lists, reached through the ListHelper in helper. They pick the
 * newest date string among SyncItems, read the top-level keys of a JSON object, and build a JSON
 * map from keys to the current UTC time. They also compare two string lists by membership and
 * size. Date comparison relies on Joda-Time converters, and timestamps come from the DateUtils
 * formatter. JSON output goes through the Gson from Injector's app component.
 */
package zalsavel;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.Chronology;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.InstantConverter;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListUtils {
    public static final ListHelper helper = new ListHelper((byte) 0);

    public static final class ListHelper {
        public static String latestDate(List<? extends SyncItem> stories) {
            Intrinsics.checkParameterIsNotNull(stories, "list");
            String newestDate = null;
            // An empty list returns null. The first item's date seeds the result even if it is
            // null or empty, and the first non-empty date replaces that seed. If every date is
            // null or empty, the seed is returned untouched and the loop below skips every item.
            if (!(stories.isEmpty())) {
                newestDate = stories.get(0).date;
                for (SyncItem first : stories) {
                    if (first.date != null && !"".equals(first.date)) {
                        newestDate = first.date;
                        break;
                    }
                }
                // The converter is chosen from the first usable date's class and reused for every item.
                InstantConverter instantConverter = ConverterManager.getInstance().getInstantConverter(newestDate);
                MutableDateTime latest = new MutableDateTime();
                MutableDateTime other = new MutableDateTime();
                for (SyncItem story : stories) {
                    // Items with null or empty dates are skipped, so they never replace a usable
                    // date.
                    if ((story.date == null || "".equals(story.date)) ? true : false) {
                        continue;
                    }
                    // newestDate is parsed again on each pass because it may have changed on the
                    // pass before.
                    latest.setChronology(instantConverter.getChronology((Object) newestDate, (Chronology) null));
                    latest.setMillis(instantConverter.getInstantMillis(newestDate, null));
                    other.setChronology(instantConverter.getChronology((Object) story.date, (Chronology) null));
                    other.setMillis(instantConverter.getInstantMillis(story.date, null));
                    // Only a strictly later instant replaces the result, so among equal instants
                    // the earliest item in the list wins. For example, items at 10:00, 12:00 and
                    // 11:00 yield the 12:00 string.
                    if ((latest.compareTo((ReadableInstant) other) < 0)) {
                        newestDate = story.date;
                    }
                }
            }
            return newestDate;
        }

        public static List<String> jsonKeys(String jsonPayload) throws JSONException {
            List<String> keys = new ArrayList<>();
            List<String> result = null;
            // Null or blank input returns null rather than an empty list. A non-blank string that
            // is not a JSON object throws JSONException.
            if (jsonPayload != null && !(StringsKt.isBlank(jsonPayload))) {
                JSONObject syncStatus = new JSONObject(jsonPayload);
                Iterator<String> it = syncStatus.keys();
                Intrinsics.checkExpressionValueIsNotNull(it, "JSONObject(json).keys()");
                while (it.hasNext()) {
                    keys.add(it.next());
                }
                result = keys;
            }
            return result;
        }

        public static String serializeDates(List<String> list) {
            Map<String, String> hashMap = new HashMap<>();
            // One timestamp is taken before the loop, so every key maps to the same formatted
            // instant. A null list gives an empty JSON object, and duplicate keys collapse into
            // one entry.
            Date before = new Date();
            if (list != null) {
                for (String key : list) {
                    String formatted = DateUtils.helper.formatDate(before);
                    if (formatted != null) {
                        hashMap.put(key, formatted);
                    }
                }
            }
            return Injector.instance.appComponent.gson().toJson(hashMap).toString();
        }

        public static boolean sameItems(List<String> updatedItems, List<String> newItems) {
            boolean same = false;
            // Two nulls count as the same, and exactly one null counts as different.
            if (updatedItems == null && newItems == null) {
                same = true;
            } else if (updatedItems == null && newItems != null || updatedItems != null && newItems == null) {
                same = false;
            } else {
                if (updatedItems == null) {
                    Intrinsics.throwNpe();
                }
                if (newItems == null) {
                    Intrinsics.throwNpe();
                }
                // Equality is containment plus equal size, so order is ignored and duplicates are
                // not counted. For example, [a, a, b] and [a, b, b] compare as the same.
                if (updatedItems.containsAll(newItems)) {
                    if (updatedItems.size() == newItems.size()) {
                        same = true;
                    }
                }
            }
            return same;
        }

        private ListHelper() {
        }

        public ListHelper(byte b) {
            this();
        }
    }

}
