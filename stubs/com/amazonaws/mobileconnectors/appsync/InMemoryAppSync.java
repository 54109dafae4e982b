// Stand-in for the AWS AppSync service: an in-memory store (per process) of each user's favorites and reading histories that answers the app's GraphQL operations.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The store keeps one table per record type: Favorite, OtherSourceFavorite, UserReadingHistory and
 * OtherSourceUserReadingHistory, each keyed by the series oid. An operation is read from the name
 * and arguments of its root field: create and update store the input (fields named as in the
 * input), delete marks favorites deleted and removes histories, remove takes chapter oids out of a
 * record's chapter list, add puts chapter oids into a history's read chapters (making the history
 * when there is none), list gives the records changed after a time (or read before one), get
 * gives records by series oid. The server stamps id, userID, createdAt and updatedAt. Each user
 * (the one the call's token was given to) has tables of their own.
 */
final class InMemoryAppSync {
    static final InMemoryAppSync STORE = new InMemoryAppSync();

    /** The tables of each user, by user id. */
    private final Map<String, Map<String, Map<String, Map<String, Object>>>> users = new HashMap<>();
    /** The user of the operation being run. */
    private String userId;
    private long lastStamp;

    /**
     * Runs the operation for the user the token was given to: the Firebase Auth stand-in's ID
     * tokens are "local-&lt;user id&gt;-&lt;count&gt;"; calls without one share the tables of no user ("").
     */
    synchronized <D extends Operation.Data, T, V extends Operation.Variables> Response<T> execute(Operation<D, T, V> operation, String token) {
        int end = token == null ? -1 : token.lastIndexOf('-');
        // The user is cut from the token's text with no check. The AppSync service verifies an
        // OIDC token before it accepts it.
        userId = token != null && token.startsWith("local-") && end > 6 ? token.substring(6, end) : "";
        Map<String, Object> variables = marshal(operation.variables().marshaller());
        D data = operation.responseFieldMapper().map(new RootReader(variables));
        // The response built here never carries GraphQL errors. The AppSync service can return
        // errors next to or instead of data.
        return Response.<T>builder(operation).data(operation.wrapData(data)).build();
    }

    // ---- operations ----

    private Object run(ResponseField field, Map<String, Object> variables) {
        String name = field.fieldName();
        Map<String, Object> args = new HashMap<>();
        if (field.arguments() != null) {
            for (Map.Entry<String, Object> argument : field.arguments().entrySet()) {
                args.put(argument.getKey(), resolve(argument.getValue(), variables));
            }
        }
        boolean favorite = name.contains("Favorite");
        String table = (name.contains("OtherSource") ? "OtherSource" : "") + (favorite ? "Favorite" : "UserReadingHistory");
        boolean listShaped = field.type() == ResponseField.Type.LIST;
        Map<String, Map<String, Object>> rows = table(table);

        if (name.startsWith("create") || name.startsWith("update")) {
            Object input = args.get("input");
            List<Map<String, Object>> stored = new ArrayList<>();
            if (input instanceof List) {
                for (Object item : (List<?>) input) {
                    if (item instanceof Map) {
                        stored.add(upsert(table, rows, asMap(item), favorite && name.startsWith("create")));
                    }
                }
            } else if (input instanceof Map) {
                stored.add(upsert(table, rows, asMap(input), favorite && name.startsWith("create")));
            }
            return shape(stored, listShaped, false, table);
        }
        if (name.startsWith("delete")) {
            List<Map<String, Object>> deleted = new ArrayList<>();
            for (String oid : oids(args)) {
                Map<String, Object> row = rows.get(oid);
                if (row == null) {
                    continue;
                }
                if (favorite) {
                    row.put("deleted", 1);
                    row.put("updatedAt", now());
                } else {
                    rows.remove(oid);
                }
                deleted.add(copy(row));
            }
            return shape(deleted, listShaped, false, table);
        }
        if (name.startsWith("remove")) {
            Map<String, Object> row = rows.get(String.valueOf(args.get("seriesOID")));
            if (row == null) {
                return null;
            }
            String listField = favorite ? "updatedChapters" : "readChapters";
            row.put(listField, withoutChapters(row.get(listField), args.get("chapterOIDs")));
            row.put("updatedAt", now());
            return shape(Collections.singletonList(copy(row)), listShaped, false, table);
        }
        if (name.startsWith("add")) {
            String oid = String.valueOf(args.get("seriesOID"));
            Map<String, Object> row = rows.get(oid);
            if (row == null) {
                Map<String, Object> input = new HashMap<>();
                input.put("oid", oid);
                upsert(table, rows, input, false);
                row = rows.get(oid);
            }
            if (args.get("chapterUpdates") instanceof List) {
                // each chapter with the time it was read
                for (Object update : (List<?>) args.get("chapterUpdates")) {
                    Map<String, Object> chapter = asMap(update);
                    Object readAt = chapter.get("updated") != null ? chapter.get("updated") : now();
                    row.put("readChapters", withChapters(row.get("readChapters"),
                            Collections.singletonList(chapter.get("chapterOID")), String.valueOf(readAt)));
                }
            } else {
                Object at = args.get("updatedAt") != null ? args.get("updatedAt") : now();
                row.put("readChapters", withChapters(row.get("readChapters"), args.get("chapterOIDs"), String.valueOf(at)));
            }
            row.put("updatedAt", now());
            return shape(Collections.singletonList(copy(row)), listShaped, false, table);
        }
        if (name.startsWith("list")) {
            List<Map<String, Object>> found = new ArrayList<>();
            final boolean byLastRead = name.contains("ByLastRead");
            final String timeField = byLastRead ? "lastRead" : "updatedAt";
            Object cursorArg = byLastRead ? args.get("lastRead")
                    : (args.get("updatedAt") != null ? args.get("updatedAt") : args.get("nextToken"));
            Long cursor = millis(cursorArg);
            for (Map<String, Object> row : rows.values()) {
                Long time = millis(row.get(timeField));
                if (cursor == null || (time != null && (byLastRead ? time < cursor : time > cursor))) {
                    found.add(copy(row));
                }
            }
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    Long ta = millis(a.get(timeField));
                    Long tb = millis(b.get(timeField));
                    long la = ta == null ? Long.MIN_VALUE : ta;
                    long lb = tb == null ? Long.MIN_VALUE : tb;
                    return byLastRead ? Long.compare(lb, la) : Long.compare(la, lb);
                }
            });
            Object limit = args.get("limit");
            if (limit instanceof Number && found.size() > ((Number) limit).intValue()) {
                found = new ArrayList<>(found.subList(0, Math.max(0, ((Number) limit).intValue())));
            }
            return shape(found, listShaped, true, table);
        }
        if (name.startsWith("get")) {
            boolean plural = args.containsKey("seriesOIDs");
            List<Map<String, Object>> found = new ArrayList<>();
            for (String oid : oids(args)) {
                Map<String, Object> row = rows.get(oid);
                if (row != null) {
                    found.add(copy(row));
                }
            }
            return shape(found, listShaped, plural, table);
        }
        // An unknown root field throws here, and the client stub turns that into onFailure. The
        // AppSync service answers a field missing from the schema with a validation error in the
        // response.
        throw new IllegalArgumentException("The in-memory AppSync stand-in has no operation " + name);
    }

    private Map<String, Object> upsert(String table, Map<String, Map<String, Object>> rows, Map<String, Object> input,
                                       boolean undelete) {
        Object oidValue = input.get("oid") != null ? input.get("oid") : input.get("seriesOID");
        String oid = oidValue != null ? String.valueOf(oidValue) : UUID.randomUUID().toString();
        Map<String, Object> row = rows.get(oid);
        String stamp = now();
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("__typename", table);
            row.put("id", UUID.randomUUID().toString());
            row.put("oid", oid);
            row.put("userID", userId);
            row.put("createdAt", stamp);
            rows.put(oid, row);
        }
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            if (entry.getValue() != null) {
                row.put(entry.getKey(), entry.getValue());
            }
        }
        if (undelete && !input.containsKey("deleted")) {
            row.put("deleted", 0);
        }
        row.put("updatedAt", stamp);
        return copy(row);
    }

    private static Object shape(List<Map<String, Object>> rows, boolean listShaped, boolean plural, String table) {
        if (listShaped) {
            return rows;
        }
        if (plural) {
            Map<String, Object> connection = new LinkedHashMap<>();
            connection.put("__typename", table + "Connection");
            connection.put("items", rows);
            // nextToken is always null, so a list cut by limit can't be paged further. AppSync
            // connections give a token when more items remain.
            connection.put("nextToken", null);
            return connection;
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Map<String, Object>> table(String name) {
        Map<String, Map<String, Map<String, Object>>> tables = users.get(userId);
        if (tables == null) {
            tables = new HashMap<>();
            users.put(userId, tables);
        }
        Map<String, Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            tables.put(name, rows);
        }
        return rows;
    }

    private static List<String> oids(Map<String, Object> args) {
        List<String> oids = new ArrayList<>();
        Object many = args.get("seriesOIDs");
        if (many instanceof Collection) {
            for (Object oid : (Collection<?>) many) {
                if (oid != null) {
                    oids.add(String.valueOf(oid));
                }
            }
        } else if (args.get("seriesOID") != null) {
            oids.add(String.valueOf(args.get("seriesOID")));
        }
        return oids;
    }

    /**
     * Chapter lists are AWSJSON: a JSON array in a string, or for read chapters a JSON object of
     * chapter oid to read time.
     */
    private static Object withoutChapters(Object chapters, Object remove) {
        if (!(chapters instanceof String) || !(remove instanceof Collection)) {
            return chapters;
        }
        if (((String) chapters).trim().startsWith("{")) {
            try {
                JSONObject object = new JSONObject((String) chapters);
                for (Object oid : (Collection<?>) remove) {
                    object.remove(String.valueOf(oid));
                }
                return object.toString();
            } catch (JSONException e) {
                return chapters;
            }
        }
        try {
            JSONArray array = new JSONArray((String) chapters);
            JSONArray kept = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (!((Collection<?>) remove).contains(String.valueOf(item))) {
                    kept.put(item);
                }
            }
            return kept.toString();
        } catch (JSONException e) {
            return chapters;
        }
    }

    /** Read chapters (a JSON object of chapter oid to read time) with the chapters added, read at the time given. */
    private static Object withChapters(Object chapters, Object add, String readTime) {
        if (!(add instanceof Collection)) {
            return chapters;
        }
        try {
            JSONObject object = chapters instanceof String && !((String) chapters).trim().isEmpty()
                    ? new JSONObject((String) chapters) : new JSONObject();
            for (Object oid : (Collection<?>) add) {
                object.put(String.valueOf(oid), readTime);
            }
            return object.toString();
        } catch (JSONException e) {
            return chapters;
        }
    }

    /** An AWSDateTime for now, always later than the one given before. */
    private String now() {
        long stamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        lastStamp = stamp;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(stamp));
    }

    private static Long millis(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        String text = String.valueOf(value);
        if (text.isEmpty()) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (java.text.ParseException ignored) {
                // try the next pattern
            }
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- variables ----

    private static Object resolve(Object argument, Map<String, Object> variables) {
        if (argument instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) argument;
            if (ResponseField.VARIABLE_IDENTIFIER_VALUE.equals(map.get(ResponseField.VARIABLE_IDENTIFIER_KEY))) {
                return variables.get(String.valueOf(map.get(ResponseField.VARIABLE_NAME_KEY)));
            }
            Map<String, Object> resolved = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                resolved.put(String.valueOf(entry.getKey()), resolve(entry.getValue(), variables));
            }
            return resolved;
        }
        return argument;
    }

    private static Map<String, Object> marshal(InputFieldMarshaller marshaller) {
        MapWriter writer = new MapWriter();
        if (marshaller != null) {
            try {
                marshaller.marshal(writer);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return writer.values;
    }

    private static final class MapWriter implements InputFieldWriter {
        final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void writeString(String fieldName, String value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeInt(String fieldName, Integer value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeLong(String fieldName, Long value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeDouble(String fieldName, Double value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeBoolean(String fieldName, Boolean value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
            values.put(fieldName, value);
        }

        @Override
        public void writeObject(String fieldName, InputFieldMarshaller marshaller) {
            values.put(fieldName, marshaller == null ? null : marshal(marshaller));
        }

        @Override
        public void writeList(String fieldName, ListWriter listWriter) throws IOException {
            values.put(fieldName, listWriter == null ? null : list(listWriter));
        }

    }

    private static List<Object> list(InputFieldWriter.ListWriter listWriter) throws IOException {
        final List<Object> items = new ArrayList<>();
        listWriter.write(new InputFieldWriter.ListItemWriter() {
            @Override
            public void writeString(String value) {
                items.add(value);
            }

            @Override
            public void writeInt(Integer value) {
                items.add(value);
            }

            @Override
            public void writeLong(Long value) {
                items.add(value);
            }

            @Override
            public void writeDouble(Double value) {
                items.add(value);
            }

            @Override
            public void writeBoolean(Boolean value) {
                items.add(value);
            }

            @Override
            public void writeCustom(ScalarType scalarType, Object value) {
                items.add(value);
            }

            @Override
            public void writeObject(InputFieldMarshaller marshaller) {
                items.add(marshaller == null ? null : marshal(marshaller));
            }

        });
        return items;
    }

    // ---- reading the answer into the operation's data classes ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> copy(Map<String, Object> row) {
        return new LinkedHashMap<>(row);
    }

    /** Reads the root fields by running the operation each one names. */
    private final class RootReader extends ValueReader {
        private final Map<String, Object> variables;

        RootReader(Map<String, Object> variables) {
            super(Collections.<String, Object>emptyMap());
            this.variables = variables;
        }

        @Override
        Object value(ResponseField field) {
            return run(field, variables);
        }
    }

    /** Reads the fields of one answer object, a map from response name to value. */
    private static class ValueReader implements ResponseReader {
        private final Map<String, Object> map;

        ValueReader(Map<String, Object> map) {
            this.map = map;
        }

        Object value(ResponseField field) {
            return map.get(field.responseName());
        }

        @Override
        public String readString(ResponseField field) {
            Object value = value(field);
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public Integer readInt(ResponseField field) {
            Number value = number(value(field));
            return value == null ? null : value.intValue();
        }

        @Override
        public Long readLong(ResponseField field) {
            Number value = number(value(field));
            return value == null ? null : value.longValue();
        }

        @Override
        public Double readDouble(ResponseField field) {
            Number value = number(value(field));
            return value == null ? null : value.doubleValue();
        }

        @Override
        public Boolean readBoolean(ResponseField field) {
            return bool(value(field));
        }

        @Override
        public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
            Object value = value(field);
            return value instanceof Map ? objectReader.read(new ValueReader(asMap(value))) : null;
        }

        @Override
        public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
            Object value = value(field);
            if (!(value instanceof List)) {
                return null;
            }
            List<T> result = new ArrayList<>();
            for (Object item : (List<?>) value) {
                result.add(item == null ? null : listReader.read(new ItemReader(item)));
            }
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T readCustomType(ResponseField.CustomTypeField field) {
            return (T) value(field);
        }

        @Override
        public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
            Object typename = map.get("__typename");
            return typename == null ? null : conditionalTypeReader.read(String.valueOf(typename), this);
        }
    }

    /** Reads one list item. */
    private static final class ItemReader implements ResponseReader.ListItemReader {
        private final Object item;

        ItemReader(Object item) {
            this.item = item;
        }

        @Override
        public String readString() {
            return String.valueOf(item);
        }

        @Override
        public Integer readInt() {
            Number value = number(item);
            return value == null ? null : value.intValue();
        }

        @Override
        public Long readLong() {
            Number value = number(item);
            return value == null ? null : value.longValue();
        }

        @Override
        public Double readDouble() {
            Number value = number(item);
            return value == null ? null : value.doubleValue();
        }

        @Override
        public Boolean readBoolean() {
            return bool(item);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T readCustomType(ScalarType scalarType) {
            return (T) item;
        }

        @Override
        public <T> T readObject(ResponseReader.ObjectReader<T> objectReader) {
            return item instanceof Map ? objectReader.read(new ValueReader(asMap(item))) : null;
        }

        @Override
        public <T> List<T> readList(ResponseReader.ListReader<T> listReader) {
            if (!(item instanceof List)) {
                return null;
            }
            List<T> result = new ArrayList<>();
            for (Object nested : (List<?>) item) {
                result.add(nested == null ? null : listReader.read(new ItemReader(nested)));
            }
            return result;
        }
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Boolean bool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value == null ? null : Boolean.valueOf(String.valueOf(value));
    }
}
