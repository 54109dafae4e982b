/*
 * Defines an Apollo GraphQL query that takes one required seriesOID and returns at most one
 * reading-history record. The constructor checks seriesOID and wraps it in Variables, which
 * exposes it as a map and also marshals it as the string input named in queryDocument. For a
 * response, responseFieldMapper supplies a DataMapper that reads the single optional root object
 * through Data.FIELDS[0] and hands the nested reader to ReadingHistoryMapper.mapReadingHistory,
 * which reads fourteen values by ReadingHistory.FIELDS index. Data's marshaller writes the same
 * fields back in the same index order, so FIELDS, the reader and the writer must change together.
 * Data and ReadingHistory are immutable and cache toString and hashCode after first use.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.InputFieldMarshaller;

/**
 * GraphQL query that fetches the user's reading history of a series from other sources.
 */
public final class GetOtherSourceUserReadingHistoryBySeriesOidQuery implements Query {
    /**
     * Built once in the constructor from a seriesOID already checked for null, and returned as the
     * same instance by every variables() call.
     */
    private final Variables variables;

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    @Override
    public final String operationId() {
        // Returns a constant identifier that never varies with seriesOID, since the variable value
        // travels separately through Variables.
        return "a6c15623ed5946507de4986d4979dcf4c3cd2e9e4023f7032ac46f2a37249223";
    }

    @Override
    public final String queryDocument() {
        // The $seriesOID variable name must match the key and the writer name used in Variables.
        // The fourteen selected fields appear in the same order as ReadingHistory.FIELDS, which
        // the mapper and marshaller index by position.
        return "query GetOtherSourceUserReadingHistoryBySeriesOid($seriesOID: String!) {\n"
                + "  getOtherSourceUserReadingHistoryBySeriesOID(seriesOID: $seriesOID) {\n"
                + "    __typename\n"
                + "    createdAt\n"
                + "    id\n"
                + "    lastPageProgress\n"
                + "    lastProgress\n"
                + "    lastRead\n"
                + "    lastReadChapterOID\n"
                + "    lastReadPage\n"
                + "    msid\n"
                + "    oid\n"
                + "    readChapters\n"
                + "    showInRecent\n"
                + "    updatedAt\n"
                + "    userID\n"
                + "  }\n"
                + "}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call returns a new DataMapper, which reads the root object through Data.FIELDS[0]
        // and builds ReadingHistory with the static mapReadingHistory.
        return new Data.DataMapper();
    }

    @Override
    public final Object wrapData(Operation.Data d) {
        // Accepts only Data built by this query's mapper; any other Operation.Data throws
        // ClassCastException.
        return (Data) d;
    }

    /**
     * @param seriesOID seriesOID of target series
     */
    public GetOtherSourceUserReadingHistoryBySeriesOidQuery(String seriesOID) {
        // Rejects a missing series before Variables exists, so every constructed query carries a
        // non-null seriesOID. Builder.build() with no seriesOID set also ends here and throws.
        if (seriesOID == null) {
            throw new NullPointerException("seriesOID == null");
        }
        variables = new Variables(seriesOID);
    }

    /**
     * One instance shared by all queries; its name matches the operation name written after query
     * in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "GetOtherSourceUserReadingHistoryBySeriesOid";
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable helper whose seriesOid starts as null. Calling seriesOID(...) again replaces the
     * earlier value, and build() passes whatever is held to the checking constructor.
     */
    public static final class Builder {
        public String seriesOid;

        /**
         * Package-private, so code outside zalsavel gets a Builder only through builder().
         */
        Builder() {
        }

        public Builder seriesOID(String seriesOID) {
            this.seriesOid = seriesOID;
            return this;
        }

        public GetOtherSourceUserReadingHistoryBySeriesOidQuery build() {
            return new GetOtherSourceUserReadingHistoryBySeriesOidQuery(seriesOid);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps keys in insertion order. Transient keeps the map out of Java
         * serialization, while seriesOid, which marshal() reads, stays a regular field.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String seriesOid;

        Variables(String seriesOid) {
            this.seriesOid = seriesOid;
            valueMap.put("seriesOID", seriesOid);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view: put or remove on it throws
            // UnsupportedOperationException, and reads go through to the backing map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            // Builds a new marshaller on each call. It writes seriesOID as a string input under
            // the same name as the valueMap key and the $seriesOID variable.
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("seriesOID", seriesOid);
                }
            };
        }
    }

    /**
     * Root of the response: holds the single root object, which may be null because Data.FIELDS[0]
     * is declared optional.
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            ResponseField[] fields = new ResponseField[1];
            // The argument map {seriesOID: {kind: Variable, variableName: seriesOID}} marks the
            // root field's argument as a reference to the operation variable of that name rather
            // than a literal value. Both maps are unmodifiable once built.
            UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder<String, Object> seriesOidVariable = new UnmodifiableMapBuilder<>(2);
            seriesOidVariable.put("kind", "Variable");
            seriesOidVariable.put("variableName", "seriesOID");
            Map<String, Object> seriesOidArgument = seriesOidVariable.build();
            arguments.put("seriesOID", seriesOidArgument);
            // Response name and field name are the same, so no alias is used. The true flag marks
            // the object optional, and the empty list attaches no inclusion conditions.
            fields[0] = ResponseField.forObject("getOtherSourceUserReadingHistoryBySeriesOID", "getOtherSourceUserReadingHistoryBySeriesOID", arguments.build(), true, Collections.emptyList());
            FIELDS = fields;
        }

        public final ReadingHistory readingHistory;
        /**
         * Cached results; volatile makes a value written by one thread visible to others. A race
         * may compute a value twice, but both results match because the fields they read are
         * final.
         */
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        /**
         * A separate flag is needed because a computed hash can be 0, so 0 cannot mean not yet
         * computed.
         */
        private volatile boolean hashCodeComputed;

        public Data(ReadingHistory readingHistory) {
            this.readingHistory = readingHistory;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // A null readingHistory is written as a null object. Otherwise the nested
                    // marshaller writes all fourteen fields by ReadingHistory.FIELDS index, using
                    // the writer method that matches each field's declared kind.
                    writer.writeObject(FIELDS[0], readingHistory != null ? new ResponseFieldMarshaller() {
                        @Override
                        public final void marshal(ResponseWriter writer) {
                            writer.writeString(ReadingHistory.FIELDS[0], readingHistory.typename);
                            // writeCustom needs a CustomTypeField, so only indices 1, 2, 5, 10 and
                            // 12, built with forCustomType, are cast. Casting any other entry
                            // would throw ClassCastException.
                            writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[1], readingHistory.createdAt);
                            writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[2], readingHistory.id);
                            writer.writeDouble(ReadingHistory.FIELDS[3], readingHistory.lastPageProgress);
                            writer.writeDouble(ReadingHistory.FIELDS[4], readingHistory.lastProgress);
                            writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[5], readingHistory.lastRead);
                            writer.writeString(ReadingHistory.FIELDS[6], readingHistory.lastReadChapterOid);
                            writer.writeInt(ReadingHistory.FIELDS[7], readingHistory.lastReadPage);
                            writer.writeInt(ReadingHistory.FIELDS[8], readingHistory.msid);
                            writer.writeString(ReadingHistory.FIELDS[9], readingHistory.oid);
                            writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[10], readingHistory.readChapters);
                            writer.writeInt(ReadingHistory.FIELDS[11], readingHistory.showInRecent);
                            writer.writeCustom((ResponseField.CustomTypeField) ReadingHistory.FIELDS[12], readingHistory.updatedAt);
                            writer.writeString(ReadingHistory.FIELDS[13], readingHistory.userId);
                        }
                    } : null);
                }
            };
        }

        @Override
        public final String toString() {
            // Built on the first call and reused; readingHistory is final, so the cached text
            // never goes stale.
            if (toStringValue == null) {
                toStringValue = "Data{"
                        + "getOtherSourceUserReadingHistoryBySeriesOID=" + readingHistory
                        + "}";
            }
            return toStringValue;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.readingHistory == null) ? (that.readingHistory == null) : this.readingHistory.equals(that.readingHistory);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Multiplies by 1000003, then XORs in the field's hash. With a null readingHistory
                // the result is 1 × 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= (readingHistory == null) ? 0 : readingHistory.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final ReadingHistory.ReadingHistoryMapper readingHistoryFieldMapper = new ReadingHistory.ReadingHistoryMapper();

            @Override
            public final Object map(ResponseReader reader) {
                // The ObjectReader receives a reader for the nested object and builds
                // ReadingHistory from it. The value passed to Data may be null, since the root
                // field is optional.
                ReadingHistory readingHistory = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ReadingHistory>() {
                    @Override
                    public final ReadingHistory read(ResponseReader reader) {
                        return ReadingHistory.ReadingHistoryMapper.mapReadingHistory(reader);
                    }
                });
                return new Data(readingHistory);
            }
        }
    }

    /**
     * Immutable record of one reading history. __typename, id, oid and userID are required and
     * checked for null; every other field may be null.
     */
    public static final class ReadingHistory {
        /**
         * Index order is a contract: mapReadingHistory reads and Data's marshaller writes by these
         * positions, so moving an entry breaks both. The boolean is the optional flag, false only
         * for the four fields the constructor null-checks. Custom types AWSDATETIME, ID and
         * AWSJSON are held as String.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()),
                ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()),
                ResponseField.forCustomType("lastRead", "lastRead", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()),
                ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()),
                ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
                ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
                ResponseField.forCustomType("readChapters", "readChapters", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
        };

        final String typename;
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        public final String lastRead;
        public final String lastReadChapterOid;
        public final Integer lastReadPage;
        public final Integer msid;
        public final String oid;
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        final String userId;
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;

        public ReadingHistory(String __typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOid, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userId) {
            // Required fields are checked in parameter order, so the message names the first
            // missing one. userId is reported under its GraphQL name, as in "userID == null".
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = __typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOid = lastReadChapterOid;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userId == null) {
                throw new NullPointerException("userID == null");
            }
            this.userId = userId;
        }

        @Override
        public final String toString() {
            // The label is the GraphQL field name, not the class name; all fourteen values appear,
            // with null fields printed as null.
            if (toStringValue == null) {
                toStringValue = "GetOtherSourceUserReadingHistoryBySeriesOID{"
                        + "__typename=" + typename + ", "
                        + "createdAt=" + createdAt + ", "
                        + "id=" + id + ", "
                        + "lastPageProgress=" + lastPageProgress + ", "
                        + "lastProgress=" + lastProgress + ", "
                        + "lastRead=" + lastRead + ", "
                        + "lastReadChapterOID=" + lastReadChapterOid + ", "
                        + "lastReadPage=" + lastReadPage + ", "
                        + "msid=" + msid + ", "
                        + "oid=" + oid + ", "
                        + "readChapters=" + readChapters + ", "
                        + "showInRecent=" + showInRecent + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "userID=" + userId
                        + "}";
            }
            return toStringValue;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ReadingHistory) {
                ReadingHistory that = (ReadingHistory) o;
                // Required fields are compared directly, since the constructor rules out null;
                // nullable ones use a null-safe check. Double.equals treats NaN as equal to NaN
                // and 0.0 as unequal to -0.0, so the progress values follow those rules.
                return (this.typename.equals(that.typename)) && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt)) && (this.id.equals(that.id)) && (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress)) && (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress)) && (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead)) && (this.lastReadChapterOid == null ? that.lastReadChapterOid == null : this.lastReadChapterOid.equals(that.lastReadChapterOid)) && (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage)) && (this.msid == null ? that.msid == null : this.msid.equals(that.msid)) && (this.oid.equals(that.oid)) && (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters)) && (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent)) && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt)) && (this.userId.equals(that.userId));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // Uses the same multiply-by-1000003-then-XOR chain as Data, over the fourteen
                // fields in FIELDS order, with null fields adding 0. It uses exactly the fields
                // equals compares, so equal records hash alike.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (lastPageProgress == null) ? 0 : lastPageProgress.hashCode();
                h *= 1000003;
                h ^= (lastProgress == null) ? 0 : lastProgress.hashCode();
                h *= 1000003;
                h ^= (lastRead == null) ? 0 : lastRead.hashCode();
                h *= 1000003;
                h ^= (lastReadChapterOid == null) ? 0 : lastReadChapterOid.hashCode();
                h *= 1000003;
                h ^= (lastReadPage == null) ? 0 : lastReadPage.hashCode();
                h *= 1000003;
                h ^= (msid == null) ? 0 : msid.hashCode();
                h *= 1000003;
                h ^= oid.hashCode();
                h *= 1000003;
                h ^= (readChapters == null) ? 0 : readChapters.hashCode();
                h *= 1000003;
                h ^= (showInRecent == null) ? 0 : showInRecent.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                h *= 1000003;
                h ^= userId.hashCode();
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * map(...) only delegates, so DataMapper can call the static mapReadingHistory inside its
         * ObjectReader without an instance.
         */
        public static final class ReadingHistoryMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader reader) {
                return mapReadingHistory(reader);
            }

            public static ReadingHistory mapReadingHistory(ResponseReader reader) {
                // Reads each value by FIELDS index with the reader method that matches its
                // declared kind. readCustomType is generic, so assigning its result to String
                // inserts a cast that throws ClassCastException if the converted value is not a
                // String.
                String typename = reader.readString(FIELDS[0]);
                String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                Double lastPageProgress = reader.readDouble(FIELDS[3]);
                Double lastProgress = reader.readDouble(FIELDS[4]);
                String lastRead = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                String lastReadChapterOid = reader.readString(FIELDS[6]);
                Integer lastReadPage = reader.readInt(FIELDS[7]);
                Integer msid = reader.readInt(FIELDS[8]);
                String oid = reader.readString(FIELDS[9]);
                String readChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                Integer showInRecent = reader.readInt(FIELDS[11]);
                String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                String userId = reader.readString(FIELDS[13]);
                // If any of __typename, id, oid or userID came back null, the constructor throws
                // NullPointerException here rather than returning a partial record.
                return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOid, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userId);
            }
        }
    }
}
