/*
 * Converts between Date values and ISO 8601 strings in UTC, and compares two date strings with
 * Joda-Time. All calls go through the DateHelper held in helper. Formatting uses a UTC pattern
 * with millisecond precision and a literal Z. Parsing tries that exact pattern first and falls
 * back to Joda's more lenient DateTime parser.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.InstantConverter;

public final class DateUtils {
    public static final DateHelper helper = new DateHelper((byte) 0);

    public static final class DateHelper {
        @SuppressLint("SimpleDateFormat")
        public static String formatDate(Date date) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            try {
                // A new formatter is built per call, so no SimpleDateFormat instance is shared
                // between callers. Any formatting error yields null instead of an exception.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat.format(date);
            } catch (Throwable unused) {
                return null;
            }
        }

        @SuppressLint("SimpleDateFormat")
        public static String formatMillis(Long l) {
            // A null input gives null. Otherwise the millis are wrapped in a Date and formatted as
            // above.
            if (l != null) {
                return DateUtils.helper.formatDate(new Date(l.longValue()));
            }
            return null;
        }

        @SuppressLint("SimpleDateFormat")
        public final Date parseIso(String isoDateTimeString) {
            Date date;
            Intrinsics.checkParameterIsNotNull(isoDateTimeString, "value");
            try {
                AppLogger.instance.log("ISOString: " + isoDateTimeString, new Object[0]);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // A string without the millisecond part, or one ending in an offset instead of Z,
                // fails here and goes on to the Joda fallback.
                date = simpleDateFormat.parse(isoDateTimeString);
            } catch (Throwable unused) {
                try {
                    date = new DateTime(isoDateTimeString).toDate();
                } catch (Throwable unused2) {
                    // If both parsers fail, the checked Exception escapes undeclared, so callers
                    // receive it even though the signature has no throws clause.
                    throw sneakyThrow(new Exception(getClass().getSimpleName() + ": Failed to parse ISO DateTimeString"));
                }
            }
            return date;
        }

        public static boolean isBefore(String strDate1, String strDate2) {
            // The converter is chosen from strDate1's class and reused for strDate2, and no
            // chronology is forced, so each string keeps the chronology the converter derives. The
            // result is true only if the first instant is strictly earlier, so equal instants give
            // false.
            InstantConverter instantConverter = ConverterManager.getInstance().getInstantConverter(strDate1);
            MutableDateTime in = new MutableDateTime();
            MutableDateTime bt = new MutableDateTime();
            in.setChronology(instantConverter.getChronology((Object) strDate1, (Chronology) null));
            in.setMillis(instantConverter.getInstantMillis(strDate1, null));
            bt.setChronology(instantConverter.getChronology((Object) strDate2, (Chronology) null));
            bt.setMillis(instantConverter.getInstantMillis(strDate2, null));
            return (in.compareTo((ReadableInstant) bt) < 0);
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private DateHelper() {
        }

        public DateHelper(byte b) {
            this();
        }
    }

}
