package zalsavel;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Dates and times as the lists show them.
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /**
     * How long ago something happened, given the seconds since: "5 minutes ago", "Yesterday" ...
     * Under a minute reads as "0 minutes ago".
     */
    public static String timeAgo(Context context, long secondsAgo) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - Math.max(0L, secondsAgo) * 1000L, now,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * Same as timeAgo; the title page's chapter block words the time since the last read with it.
     */
    public static String toHumanDate(Context context, long secondsAgo) {
        return timeAgo(context, secondsAgo);
    }
}
