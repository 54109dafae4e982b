/*
 * A Gson adapter that turns Dates into UTC ISO strings and back, passing JSON null through as
 * null. Writing always leaves out milliseconds, while reading accepts both forms. Each call builds
 * a new formatter, so no SimpleDateFormat is shared between threads.
 */
package com.zalsavel.mangarock.android.service.base;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the server's dates: ISO 8601 strings in UTC ("2019-01-31T23:59:59Z", also with
 * milliseconds). Null stays null.
 */
public class DateJSONAdapter extends TypeAdapter<Date> {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String PATTERN_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Milliseconds are dropped, so 23:59:59.500 is written as "23:59:59Z".
        out.value(format(PATTERN).format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // nextNull consumes the null token so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            // A '.' in the text selects the pattern with milliseconds, as in "…59.123Z".
            return format(text.indexOf('.') >= 0 ? PATTERN_MILLIS : PATTERN).parse(text);
        } catch (ParseException e) {
            // Reported as an IOException so that Gson treats it as a read failure.
            throw new IOException("Bad date: " + text, e);
        }
    }
}
