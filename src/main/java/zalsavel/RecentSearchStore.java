/*
 * Keeps recent search terms and the chosen search sources in app preferences. Recent terms are
 * stored as one string joined with ;;, newest first and capped at five. The last added term is
 * kept separately, so repeating it changes nothing. Source ids are parsed from a comma-separated
 * string once and cached on the singleton.
 */
package zalsavel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RecentSearchStore {

    private static String recentSearchTextKey = "recent-search-text";

    private static String recentSearchLastTextKey = "recent-search-last-text";

    private static RecentSearchStore instance;

    public static String searchingSourcesKey = "searching-sources";

    public int[] sourceIds;

    public static RecentSearchStore getInstance() {
        if (instance == null) {
            instance = new RecentSearchStore();
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored. The parsed array is not reread while sourceIds is set,
     * so later preference changes are not picked up. A non-numeric entry such as "3,x" throws
     * NumberFormatException.
     */
    public final int[] getSearchingSources() {
        int i = 0;
        if (this.sourceIds == null) {
            String string = AppPreferences.getString(searchingSourcesKey, "");
            if (string == null || "".equals(string)) {
                return null;
            }
            String[] split = string.split(",");
            int[] iArr = new int[split.length];
            while (i < split.length) {
                iArr[i] = Integer.valueOf(split[i]).intValue();
                i++;
            }
            this.sourceIds = iArr;
        }
        return this.sourceIds;
    }

    /**
     * An empty stored string gives an empty list; otherwise the result is a mutable copy that
     * callers may edit.
     */
    public static List<String> getRecentSearches() {
        String string = AppPreferences.getString(recentSearchTextKey, "");
        if (TextUtils.isEmpty(string)) {
            return new ArrayList();
        }
        String[] split = string.split(";;");
        return new ArrayList(Arrays.asList(split));
    }

    /**
     * Only a term that differs from the last added one is processed. It moves to the front,
     * replacing its earlier first copy, and entries past the fifth are dropped from the end. E.g.
     * [a,b,c,d,e] plus f gives [f,a,b,c,d], and plus c gives [c,a,b,d,e].
     */
    public final void addRecentSearch(String str) {
        String string = AppPreferences.getString(recentSearchLastTextKey, null);
        if (string == null || !string.equals(str)) {
            AppPreferences.putString(recentSearchLastTextKey, str);
            List list = getRecentSearches();
            list.remove(str);
            list.add(0, str);
            for (int size = list.size() - 1; size >= 5; size--) {
                list.remove(size);
            }
            saveRecentSearches(list);
        }
    }

    /**
     * A null or empty list stores an empty string, which getRecentSearches reads back as no
     * entries.
     */
    public static void saveRecentSearches(List<String> list) {
        Object obj;
        if (list == null || list.size() == 0) {
            obj = 1;
        } else {
            obj = null;
        }
        if (obj != null) {
            AppPreferences.putString(recentSearchTextKey, "");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder((String) list.get(0));
        for (int i = 1; i < list.size(); i++) {
            stringBuilder.append(";;").append((String) list.get(i));
        }
        AppPreferences.putString(recentSearchTextKey, stringBuilder.toString());
    }
}
