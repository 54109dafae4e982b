/*
 * Describes one Apollo GraphQL query that fetches reading-history records for a list of series
 * ids, and maps the response to and from typed objects. The constructor, or the builder, wraps the
 * id list in ReadingHistoryVariables, whose marshaller writes it as the seriesOIDs variable. The
 * client sends queryDocument or operationId, then decodes the reply with responseFieldMapper:
 * DataMapper reads the single list field, and ReadingHistoryItemMapper.fromReader turns each
 * element into an item by walking the item's FIELDS array in index order. Data's marshaller writes
 * the same fields back in that order. Both value classes compute toString and hashCode lazily and
 * cache them in volatile fields.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class ReadingHistoryBySeriesQuery implements Query {
    /**
     * The single shared operation name; its string matches the operation name declared in
     * queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "GetOtherSourceUserReadingHistoryBySeriesOiDs";
        }
    };
    /**
     * Created once in the constructor and never replaced, so variables() returns the same object
     * on every call.
     */
    private final ReadingHistoryVariables variables;

    /**
     * Casts to this query's Data; a Data object of any other class throws ClassCastException here.
     */
    @Override
    public final Object wrapData(Operation.Data data) {
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    public ReadingHistoryBySeriesQuery(List<String> list) {
        // An empty list passes this check and is sent as an empty variable; only null is rejected,
        // which is also where a builder whose seriesOIDs was never set fails.
        if (list == null) {
            throw new NullPointerException("seriesOIDs == null");
        }
        this.variables = new ReadingHistoryVariables(list);
    }

    /**
     * Returns a fixed identifier string that does not depend on the variables, so every instance
     * reports the same value.
     */
    @Override
    public final String operationId() {
        return "f2ca9938d8b3341790b97e8ff77642e84e2c474d34fcbebce822c058c2edd0bc";
    }

    /**
     * The variable is declared as a non-null list of nullable strings. The selection lists the
     * same fourteen names, in the same order, as
     * GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS, which the reader and writer index by
     * position.
     */
    @Override
    public final String queryDocument() {
        return "query GetOtherSourceUserReadingHistoryBySeriesOiDs($seriesOIDs: [String]!) {\n  getOtherSourceUserReadingHistoryBySeriesOIDs(seriesOIDs: $seriesOIDs) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    /**
     * Returns a fresh mapper on each call; the mapper keeps no per-response state.
     */
    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    public static ReadingHistoryBuilder builder() {
        return new ReadingHistoryBuilder();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The decoded top-level response: one list of reading-history items, possibly null, since its
     * response field is marked optional.
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;
        public final List<GetOtherSourceUserReadingHistoryBySeriesOID> getOtherSourceUserReadingHistoryBySeriesOIDs;
        /**
         * These three caches are volatile and filled on first use. If two threads race, both
         * compute the same value from the final list field, provided the list itself is not
         * changed meanwhile.
         */
        private volatile boolean hashCodeMemoized;
        private volatile String toStringCache;
        private volatile int hashCodeCache;

        /**
         * Converts a ResponseReader positioned on the response root into a Data by reading
         * FIELDS[0] as a list of objects.
         */
        public static final class DataMapper implements ResponseFieldMapper {
            final GetOtherSourceUserReadingHistoryBySeriesOID.ReadingHistoryItemMapper itemMapper = new GetOtherSourceUserReadingHistoryBySeriesOID.ReadingHistoryItemMapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Each list element is read as a nested object, and fromReader pulls its fourteen
                // fields. A reply that omits a required item field (__typename, id, oid or userID)
                // fails in the item constructor with NullPointerException.
                List list = responseReader.readList(Data.FIELDS[0], new ResponseReader.ListReader() {
                    @Override
                    public final Object read(ResponseReader.ListItemReader listItemReader) {
                        return (GetOtherSourceUserReadingHistoryBySeriesOID) listItemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final Object read(ResponseReader itemReader) {
                                return GetOtherSourceUserReadingHistoryBySeriesOID.ReadingHistoryItemMapper.fromReader(itemReader);
                            }
                        });
                    }
                });
                return new Data(list);
            }
        }

        /**
         * Stores the list reference as given; no copy or null check is made.
         */
        public Data(List<GetOtherSourceUserReadingHistoryBySeriesOID> list) {
            this.getOtherSourceUserReadingHistoryBySeriesOIDs = list;
        }

        static {
            Map unmodifiableMap;
            ResponseField[] responseFieldArr = new ResponseField[1];
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder(1);
            UnmodifiableMapBuilder mapBuilder2 = new UnmodifiableMapBuilder(2);
            mapBuilder2.put("kind", "Variable");
            mapBuilder2.put("variableName", "seriesOIDs");
            unmodifiableMap = mapBuilder2.build();
            mapBuilder.put("seriesOIDs", unmodifiableMap);
            responseFieldArr[0] = ResponseField.forList("getOtherSourceUserReadingHistoryBySeriesOIDs", "getOtherSourceUserReadingHistoryBySeriesOIDs", mapBuilder.build(), true, Collections.emptyList());
            FIELDS = responseFieldArr;
        }

        /**
         * Serializes this Data by writing the list under FIELDS[0], then each item as an object
         * whose fields are written in FIELDS index order. The write method for each position must
         * match the type declared there: strings, custom types, doubles or ints.
         */
        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeList(Data.FIELDS[0], Data.this.getOtherSourceUserReadingHistoryBySeriesOIDs, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter listItemWriter) {
                            // The list holds only items built by fromReader or the public
                            // constructor; any other element type throws ClassCastException here.
                            final GetOtherSourceUserReadingHistoryBySeriesOID item = (GetOtherSourceUserReadingHistoryBySeriesOID) obj;
                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter writer) {
                                    writer.writeString(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[0], item.typename);
                                    // Custom-type positions need the CustomTypeField cast.
                                    // FIELDS[1], [2], [5], [10] and [12] were created with
                                    // forCustomType, so these casts hold as long as the array
                                    // order is unchanged.
                                    writer.writeCustom((ResponseField.CustomTypeField) GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[1], item.createdAt);
                                    writer.writeCustom((ResponseField.CustomTypeField) GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[2], item.id);
                                    writer.writeDouble(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[3], item.lastPageProgress);
                                    writer.writeDouble(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[4], item.lastProgress);
                                    writer.writeCustom((ResponseField.CustomTypeField) GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[5], item.lastRead);
                                    writer.writeString(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[6], item.lastReadChapterOID);
                                    writer.writeInt(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[7], item.lastReadPage);
                                    writer.writeInt(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[8], item.msid);
                                    writer.writeString(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[9], item.oid);
                                    writer.writeCustom((ResponseField.CustomTypeField) GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[10], item.readChapters);
                                    writer.writeInt(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[11], item.showInRecent);
                                    writer.writeCustom((ResponseField.CustomTypeField) GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[12], item.updatedAt);
                                    writer.writeString(GetOtherSourceUserReadingHistoryBySeriesOID.FIELDS[13], item.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        /**
         * Built once and cached. Later edits to the list's contents would not be reflected, since
         * the cached text is never refreshed.
         */
        @Override
        public final String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder("Data{getOtherSourceUserReadingHistoryBySeriesOIDs=");
                stringBuilder.append(this.getOtherSourceUserReadingHistoryBySeriesOIDs);
                stringBuilder.append("}");
                this.toStringCache = stringBuilder.toString();
            }
            return this.toStringCache;
        }

        /**
         * Two Data objects are equal when both lists are null or the lists are equal under
         * List.equals, which compares items with the item class's equals.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data) obj;
                if (this.getOtherSourceUserReadingHistoryBySeriesOIDs == null) {
                    if (data.getOtherSourceUserReadingHistoryBySeriesOIDs == null) {
                        return true;
                    }
                } else if (this.getOtherSourceUserReadingHistoryBySeriesOIDs.equals(data.getOtherSourceUserReadingHistoryBySeriesOIDs)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A null list hashes to 0 ^ 1000003 = 1000003; otherwise the list's hash is XORed with
         * 1000003. The result is cached after the first call.
         */
        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                this.hashCodeCache = (this.getOtherSourceUserReadingHistoryBySeriesOIDs == null ? 0 : this.getOtherSourceUserReadingHistoryBySeriesOIDs.hashCode()) ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }
    }

    /**
     * One reading-history record. Four fields, __typename, id, oid and userID, are marked
     * non-optional in FIELDS and enforced non-null by the constructor; the other ten may be null.
     */
    public static final class GetOtherSourceUserReadingHistoryBySeriesOID {
        /**
         * Position in this array is the contract shared by fromReader, Data's marshaller and the
         * query document, so reordering or inserting an entry breaks all three together.
         * createdAt, lastRead and updatedAt use the date-time custom type, readChapters the JSON
         * custom type and id the ID custom type; all are held as String.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        private volatile String toStringCache;
        private volatile boolean hashCodeMemoized;
        private volatile int hashCodeCache;
        final String typename;
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        public final String lastRead;
        public final String lastReadChapterOID;
        public final Integer lastReadPage;
        public final Integer msid;
        public final String oid;
        public final String readChapters;
        public final Integer showInRecent;
        public final String updatedAt;
        final String userID;

        /**
         * Adapts fromReader to the ResponseFieldMapper interface so an item can also be mapped on
         * its own.
         */
        public static final class ReadingHistoryItemMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                return fromReader(responseReader);
            }

            /**
             * Reads the fields strictly in index order, casts each custom-type value to String,
             * and leaves the null checks to the constructor.
             */
            public static GetOtherSourceUserReadingHistoryBySeriesOID fromReader(ResponseReader responseReader) {
                String typename = responseReader.readString(FIELDS[0]);
                String createdAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                Double lastPageProgress = responseReader.readDouble(FIELDS[3]);
                Double lastProgress = responseReader.readDouble(FIELDS[4]);
                String lastRead = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                String lastReadChapterOID = responseReader.readString(FIELDS[6]);
                Integer lastReadPage = responseReader.readInt(FIELDS[7]);
                Integer msid = responseReader.readInt(FIELDS[8]);
                String oid = responseReader.readString(FIELDS[9]);
                String readChapters = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
                Integer showInRecent = responseReader.readInt(FIELDS[11]);
                String updatedAt = (String) responseReader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
                String userID = responseReader.readString(FIELDS[13]);
                return new GetOtherSourceUserReadingHistoryBySeriesOID(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }

        /**
         * The null checks interleave with the assignments, so a null id throws before oid or
         * userID are examined; the message names the first missing field found.
         */
        public GetOtherSourceUserReadingHistoryBySeriesOID(String typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
            if (typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userID == null) {
                throw new NullPointerException("userID == null");
            }
            this.userID = userID;
        }

        /**
         * Cached on first call, like Data's toString; all fields are final, so the text stays
         * accurate for the item's lifetime.
         */
        @Override
        public final String toString() {
            if (this.toStringCache == null) {
                StringBuilder stringBuilder = new StringBuilder("GetOtherSourceUserReadingHistoryBySeriesOID{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", createdAt=");
                stringBuilder.append(this.createdAt);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", lastPageProgress=");
                stringBuilder.append(this.lastPageProgress);
                stringBuilder.append(", lastProgress=");
                stringBuilder.append(this.lastProgress);
                stringBuilder.append(", lastRead=");
                stringBuilder.append(this.lastRead);
                stringBuilder.append(", lastReadChapterOID=");
                stringBuilder.append(this.lastReadChapterOID);
                stringBuilder.append(", lastReadPage=");
                stringBuilder.append(this.lastReadPage);
                stringBuilder.append(", msid=");
                stringBuilder.append(this.msid);
                stringBuilder.append(", oid=");
                stringBuilder.append(this.oid);
                stringBuilder.append(", readChapters=");
                stringBuilder.append(this.readChapters);
                stringBuilder.append(", showInRecent=");
                stringBuilder.append(this.showInRecent);
                stringBuilder.append(", updatedAt=");
                stringBuilder.append(this.updatedAt);
                stringBuilder.append(", userID=");
                stringBuilder.append(this.userID);
                stringBuilder.append("}");
                this.toStringCache = stringBuilder.toString();
            }
            return this.toStringCache;
        }

        /**
         * Required fields are compared with equals directly, since the constructor guarantees they
         * are non-null. Each nullable field counts as equal when both sides are null or when
         * equals holds.
         */
        @Override
        public final boolean equals(Object obj) {
            boolean equal = true;
            if (obj != this) {
                if (obj instanceof GetOtherSourceUserReadingHistoryBySeriesOID) {
                    GetOtherSourceUserReadingHistoryBySeriesOID that = (GetOtherSourceUserReadingHistoryBySeriesOID) obj;
                    if (!this.typename.equals(that.typename)
                            || (this.createdAt == null ? that.createdAt != null : !this.createdAt.equals(that.createdAt))
                            || !this.id.equals(that.id)
                            || (this.lastPageProgress == null ? that.lastPageProgress != null : !this.lastPageProgress.equals(that.lastPageProgress))
                            || (this.lastProgress == null ? that.lastProgress != null : !this.lastProgress.equals(that.lastProgress))
                            || (this.lastRead == null ? that.lastRead != null : !this.lastRead.equals(that.lastRead))
                            || (this.lastReadChapterOID == null ? that.lastReadChapterOID != null : !this.lastReadChapterOID.equals(that.lastReadChapterOID))
                            || (this.lastReadPage == null ? that.lastReadPage != null : !this.lastReadPage.equals(that.lastReadPage))
                            || (this.msid == null ? that.msid != null : !this.msid.equals(that.msid))
                            || !this.oid.equals(that.oid)
                            || (this.readChapters == null ? that.readChapters != null : !this.readChapters.equals(that.readChapters))
                            || (this.showInRecent == null ? that.showInRecent != null : !this.showInRecent.equals(that.showInRecent))
                            || (this.updatedAt == null ? that.updatedAt != null : !this.updatedAt.equals(that.updatedAt))
                            || !this.userID.equals(that.userID)) {
                        equal = false;
                    }
                } else {
                    equal = false;
                }
            }
            return equal;
        }

        /**
         * Folds every field into a running value with h = (h * 1000003) ^ fieldHash, in FIELDS
         * order. A null optional field contributes 0, and int overflow simply wraps. For example,
         * with every optional field null, each such step reduces to multiplying by 1000003.
         */
        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                int hashCode;
                int hashCode2 = (this.typename.hashCode() ^ 1000003) * 1000003;
                if (this.createdAt == null) {
                    hashCode = 0;
                } else {
                    hashCode = this.createdAt.hashCode();
                }
                hashCode = ((((hashCode2 ^ hashCode) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.lastPageProgress == null ? 0 : this.lastPageProgress.hashCode());
                hashCode2 = (hashCode * 1000003) ^ (this.lastProgress == null ? 0 : this.lastProgress.hashCode());
                hashCode = (hashCode2 * 1000003) ^ (this.lastRead == null ? 0 : this.lastRead.hashCode());
                hashCode2 = (hashCode * 1000003) ^ (this.lastReadChapterOID == null ? 0 : this.lastReadChapterOID.hashCode());
                hashCode = (hashCode2 * 1000003) ^ (this.lastReadPage == null ? 0 : this.lastReadPage.hashCode());
                hashCode2 = (hashCode * 1000003) ^ (this.msid == null ? 0 : this.msid.hashCode());
                hashCode = ((hashCode2 * 1000003) ^ this.oid.hashCode()) * 1000003;
                // The operand order of the XOR here and on the next line differs from the lines
                // above, but XOR is commutative, so the fold is the same.
                hashCode2 = (this.readChapters == null ? 0 : this.readChapters.hashCode()) ^ hashCode;
                hashCode = (((this.showInRecent == null ? 0 : this.showInRecent.hashCode()) ^ (hashCode2 * 1000003)) * 1000003) ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode());
                this.hashCodeCache = (hashCode * 1000003) ^ this.userID.hashCode();
                this.hashCodeMemoized = true;
            }
            return this.hashCodeCache;
        }
    }

    /**
     * A mutable holder for the constructor argument; build passes seriesOIDs straight to the
     * constructor, so calling build without setting it throws NullPointerException.
     */
    public static final class ReadingHistoryBuilder {
        public List<String> seriesOIDs;

        ReadingHistoryBuilder() {
        }

        public ReadingHistoryBuilder seriesOIDs(List<String> seriesOIDs) {
            this.seriesOIDs = seriesOIDs;
            return this;
        }

        public ReadingHistoryBySeriesQuery build() {
            return new ReadingHistoryBySeriesQuery(seriesOIDs);
        }
    }

    /**
     * Holds the single operation variable. It keeps the list both in a field, used by the
     * marshaller, and in an insertion-ordered map, used by valueMap.
     */
    public static final class ReadingHistoryVariables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<String> seriesOIDs;

        /**
         * Returns a read-only view of the map; the list inside it is the caller's original
         * reference, and that list can still be changed.
         */
        @Override
        public final Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        /**
         * Package-private, so instances are made only through the query's constructor, after its
         * null check.
         */
        ReadingHistoryVariables(List<String> list) {
            this.seriesOIDs = list;
            this.valueMap.put("seriesOIDs", list);
        }

        /**
         * Writes seriesOIDs as a list, passing each string to writeString in the list's iteration
         * order; null elements are passed along unchanged.
         */
        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    inputFieldWriter.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (String str : ReadingHistoryVariables.this.seriesOIDs) {
                                listItemWriter.writeString(str);
                            }
                        }
                    });
                }
            };
        }
    }
}
