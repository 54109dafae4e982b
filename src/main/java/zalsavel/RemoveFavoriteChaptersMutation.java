/*
 * Wraps the GraphQL mutation RemoveFavoriteChapters for an Apollo client. The constructor checks
 * the chapter OID list and the series OID, then stores them as variables. The variables marshaller
 * later writes them as a string list followed by a string. A reply is decoded through
 * responseFieldMapper: DataMapper reads the single removeFavoriteChapters object and passes it to
 * ResultMapper.readResult, which reads eleven fields in the order of
 * RemoveFavoriteChaptersResult.FIELDS. The same FIELDS arrays drive the marshallers that write the
 * objects back, so reading, writing and the constructor argument order all depend on those index
 * positions. Both value classes hold only final data fields and cache toString and hashCode on
 * first use.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class RemoveFavoriteChaptersMutation implements Mutation {
    /**
     * Query text returned by queryDocument(). Its selection set lists the same eleven fields, in
     * the same order, as RemoveFavoriteChaptersResult.FIELDS. A field added here therefore needs a
     * matching FIELDS entry, constructor parameter, reader call and writer call.
     */
    private static final String OPERATION_DEFINITION = "mutation RemoveFavoriteChapters($chapterOIDs: [String]!, $seriesOID: String!) {\n"
            + "  removeFavoriteChapters(chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n"
            + "    __typename\n"
            + "    createdAt\n"
            + "    deleted\n"
            + "    deletedUpdatedChapters\n"
            + "    id\n"
            + "    lastUpdated\n"
            + "    msid\n"
            + "    oid\n"
            + "    updatedAt\n"
            + "    updatedChapters\n"
            + "    userID\n"
            + "  }\n"
            + "}";
    /**
     * Returned unchanged by operationId() for every instance of this mutation.
     */
    private static final String OPERATION_ID = "e7d6e86e13254531b908d584d7715173f73294c67e327e05cd7c0847c68116da";

    /**
     * A single shared instance, so name() returns the same object for every mutation.
     */
    private static final OperationName operation = new OperationName() {
        @Override
        public final String name() {
            return "RemoveFavoriteChapters";
        }
    };

    /**
     * Set once in the constructor and returned by variables(); it is never null once construction
     * succeeds.
     */
    private final RemoveFavoriteChaptersVariables variables;

    /**
     * Both arguments are required. A null list or a null series OID throws NullPointerException
     * before any state is set, and chapterOIDs is checked first. The list is stored by reference,
     * so later changes to it show up when the variables are marshalled.
     */
    public RemoveFavoriteChaptersMutation(final List<String> chapterOIDs, final String seriesOID) {
        if (chapterOIDs == null) {
            throw new NullPointerException(String.valueOf("chapterOIDs == null"));
        } else if (seriesOID == null) {
            throw new NullPointerException(String.valueOf("seriesOID == null"));
        } else {
            this.variables = new RemoveFavoriteChaptersVariables(chapterOIDs, seriesOID);
        }
    }

    @Override
    public final String operationId() {
        return OPERATION_ID;
    }

    @Override
    public final String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public final Object wrapData(final Operation.Data result) {
        // Returns the data unchanged; the cast throws ClassCastException if the data was built by
        // a different mapper.
        return (RemoveFavoriteChaptersData)result;
    }

    @Override
    public final Operation.Variables variables() {
        return variables;
    }

    @Override
    public final ResponseFieldMapper<RemoveFavoriteChaptersData> responseFieldMapper() {
        // Creates a new mapper on each call. It reads the removeFavoriteChapters object and wraps
        // it in RemoveFavoriteChaptersData.
        return new RemoveFavoriteChaptersData.DataMapper();
    }

    /**
     * Alternative to the constructor. build() passes the Builder's fields straight to the
     * constructor, so the same null checks apply there.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final OperationName name() {
        return operation;
    }

    /**
     * Top-level reply data that holds the single removeFavoriteChapters result, which may be null.
     */
    public static final class RemoveFavoriteChaptersData implements Operation.Data {
        /**
         * Defines one optional object field. Its two arguments refer by name to the operation
         * variables chapterOIDs and seriesOID, so those names must match the keys that
         * RemoveFavoriteChaptersVariables puts in its map.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("removeFavoriteChapters", "removeFavoriteChapters",
                        new UnmodifiableMapBuilder<String, Object>(2)
                                .put("chapterOIDs", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "chapterOIDs")
                                        .build())
                                .put("seriesOID", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "seriesOID")
                                        .build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList()) };

        final RemoveFavoriteChaptersResult removeFavoriteChapters;

        /**
         * Lazily filled caches. If two threads race, each computes the same value from the
         * unchanging final field, and the volatile fields make the stored result visible to other
         * threads.
         */
        private volatile String stringCache;
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeCache;

        /**
         * Accepts null; the marshaller, equals, hashCode and toString all handle a null result.
         */
        public RemoveFavoriteChaptersData(final RemoveFavoriteChaptersResult removeFavoriteChapters) {
            this.removeFavoriteChapters = removeFavoriteChapters;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(final ResponseWriter writer) {
                    // A null result is written as null rather than calling its marshaller.
                    writer.writeObject(FIELDS[0], removeFavoriteChapters != null ? removeFavoriteChapters.marshaller() : null);
                }
            };
        }

        @Override
        public final String toString() {
            if (stringCache == null) {
                stringCache = "Data{"
                        + "removeFavoriteChapters=" + removeFavoriteChapters
                        + "}";
            }
            return stringCache;
        }

        @Override
        public final boolean equals(final Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof RemoveFavoriteChaptersData) {
                final RemoveFavoriteChaptersData that = (RemoveFavoriteChaptersData)other;
                // Two data objects are equal when both results are null or when the results are
                // equal by value.
                return removeFavoriteChapters == null ? that.removeFavoriteChapters == null : removeFavoriteChapters.equals(that.removeFavoriteChapters);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // A null result contributes 0, so the cached hash is then 1000003. Otherwise the
                // hash is the result's hash XOR 1000003.
                hashCodeCache = (removeFavoriteChapters == null ? 0 : removeFavoriteChapters.hashCode()) ^ 1000003;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Reads FIELDS[0] from the reply and passes the nested object's fields to
         * ResultMapper.readResult.
         */
        public static final class DataMapper implements ResponseFieldMapper {
            final RemoveFavoriteChaptersResult.ResultMapper resultMapper = new RemoveFavoriteChaptersResult.ResultMapper();

            @Override
            public final Object map(final ResponseReader reader) {
                // The inner ObjectReader receives a reader for the nested removeFavoriteChapters
                // object, so readResult reads that object's fields and not the top-level ones.
                final RemoveFavoriteChaptersResult removeFavoriteChapters = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<RemoveFavoriteChaptersResult>() {
                    @Override
                    public final RemoveFavoriteChaptersResult read(final ResponseReader reader) {
                        return RemoveFavoriteChaptersResult.ResultMapper.readResult(reader);
                    }
                });
                return new RemoveFavoriteChaptersData(removeFavoriteChapters);
            }
        }
    }

    /**
     * Holds the two operation variables twice: as fields, which the marshaller uses, and in an
     * insertion-ordered map, which valueMap() exposes.
     */
    public static final class RemoveFavoriteChaptersVariables extends Operation.Variables {
        private final List<String> chapterOIDs;
        private final String seriesOID;
        /**
         * LinkedHashMap keeps chapterOIDs ahead of seriesOID. The transient modifier leaves the
         * map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        RemoveFavoriteChaptersVariables(final List<String> chapterOIDs, final String seriesOID) {
            this.chapterOIDs = chapterOIDs;
            this.seriesOID = seriesOID;
            // These keys must match the variableName entries in RemoveFavoriteChaptersData.FIELDS.
            this.valueMap.put("chapterOIDs", chapterOIDs);
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns a read-only view of the live map, so callers cannot add, replace or remove
            // variables through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(final InputFieldWriter writer) throws IOException {
                    // Writes one string per element, in list order; for example, ["a","b"] writes
                    // two items, and an empty list writes no items.
                    writer.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (final String $item : chapterOIDs) {
                                listItemWriter.writeString($item);
                            }
                        }
                    });
                    // Written after the list, which matches the order of the variables in the
                    // query text.
                    writer.writeString("seriesOID", seriesOID);
                }
            };
        }
    }

    /**
     * One result object of the mutation. Four fields (__typename, id, oid and userID) are
     * required, and the other seven may be null.
     */
    public static final class RemoveFavoriteChaptersResult {
        /**
         * The index order here is shared by readResult, the marshaller and the constructor's
         * parameters. The boolean marks whether each field is optional, and each custom-type entry
         * carries the CustomType constant used for that scalar.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("msid", "msid", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("oid", "oid", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("userID", "userID", null, false, Collections.<ResponseField.Condition>emptyList()) };

        final String typename;
        final String createdAt;
        final Integer deleted;
        final String deletedUpdatedChapters;
        final String id;
        final String lastUpdated;
        final Integer msid;
        final String oid;
        final String updatedAt;
        final String updatedChapters;
        final String userID;

        private volatile String toStringCache;
        private volatile boolean hashCodeComputed;
        private volatile int hashCodeCache;

        /**
         * Rejects a null __typename, id, oid or userID, in that order, with NullPointerException.
         * The seven optional fields are stored as given, including null.
         */
        public RemoveFavoriteChaptersResult(final String typename, final String createdAt, final Integer deleted, final String deletedUpdatedChapters, final String id, final String lastUpdated, final Integer msid, final String oid, final String updatedAt, final String updatedChapters, final String userID) {
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            } else if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            } else if (oid == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            } else if (userID == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            } else {
                this.typename = typename;
                this.createdAt = createdAt;
                this.deleted = deleted;
                this.deletedUpdatedChapters = deletedUpdatedChapters;
                this.id = id;
                this.lastUpdated = lastUpdated;
                this.msid = msid;
                this.oid = oid;
                this.updatedAt = updatedAt;
                this.updatedChapters = updatedChapters;
                this.userID = userID;
            }
        }

        // Writes every field of this result, in the order of FIELDS.
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Custom scalars are passed as CustomTypeField so that the writer receives the
                    // field's CustomType along with the String value.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], createdAt);
                    writer.writeInt(FIELDS[2], deleted);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], deletedUpdatedChapters);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastUpdated);
                    writer.writeInt(FIELDS[6], msid);
                    writer.writeString(FIELDS[7], oid);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], updatedAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], updatedChapters);
                    writer.writeString(FIELDS[10], userID);
                }
            };
        }

        @Override
        public final String toString() {
            if (toStringCache == null) {
                // Built on the first call and reused afterwards; this holds because every field is
                // final.
                toStringCache = "RemoveFavoriteChapters{"
                        + "__typename=" + typename + ", "
                        + "createdAt=" + createdAt + ", "
                        + "deleted=" + deleted + ", "
                        + "deletedUpdatedChapters=" + deletedUpdatedChapters + ", "
                        + "id=" + id + ", "
                        + "lastUpdated=" + lastUpdated + ", "
                        + "msid=" + msid + ", "
                        + "oid=" + oid + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "updatedChapters=" + updatedChapters + ", "
                        + "userID=" + userID
                        + "}";
            }
            return toStringCache;
        }

        @Override
        public final boolean equals(final Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof RemoveFavoriteChaptersResult) {
                final RemoveFavoriteChaptersResult that = (RemoveFavoriteChaptersResult)other;
                // The four required fields are compared directly because the constructor
                // guarantees they are non-null. The optional fields count two nulls as equal.
                return this.typename.equals(that.typename)
                        && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
                        && (this.deleted == null ? that.deleted == null : this.deleted.equals(that.deleted))
                        && (this.deletedUpdatedChapters == null ? that.deletedUpdatedChapters == null : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
                        && this.id.equals(that.id)
                        && (this.lastUpdated == null ? that.lastUpdated == null : this.lastUpdated.equals(that.lastUpdated))
                        && (this.msid == null ? that.msid == null : this.msid.equals(that.msid))
                        && this.oid.equals(that.oid)
                        && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
                        && (this.updatedChapters == null ? that.updatedChapters == null : this.updatedChapters.equals(that.updatedChapters))
                        && this.userID.equals(that.userID);
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            if (!hashCodeComputed) {
                // Each step XORs one field's hash into h and multiplies by 1000003, and int
                // overflow wraps silently. Nulls contribute 0. Because the multiply happens
                // between steps, field position matters: swapping the createdAt and lastUpdated
                // values generally changes the result.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (createdAt == null ? 0 : createdAt.hashCode());
                h *= 1000003;
                h ^= (deleted == null ? 0 : deleted.hashCode());
                h *= 1000003;
                h ^= (deletedUpdatedChapters == null ? 0 : deletedUpdatedChapters.hashCode());
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (lastUpdated == null ? 0 : lastUpdated.hashCode());
                h *= 1000003;
                h ^= (msid == null ? 0 : msid.hashCode());
                h *= 1000003;
                h ^= oid.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null ? 0 : updatedAt.hashCode());
                h *= 1000003;
                h ^= (updatedChapters == null ? 0 : updatedChapters.hashCode());
                h *= 1000003;
                h ^= userID.hashCode();
                // The hash value is stored before the volatile flag is set. A thread that sees
                // hashCodeComputed as true therefore also sees the finished value.
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * map and readResult do the same work. readResult is static so that DataMapper can read a
         * nested object without a mapper instance.
         */
        public static final class ResultMapper implements ResponseFieldMapper {
            @Override
            public final Object map(final ResponseReader reader) {
                return readResult(reader);
            }

            public static RemoveFavoriteChaptersResult readResult(final ResponseReader reader) {
                // Reads the fields in FIELDS order and passes them by position, so a reply without
                // __typename, id, oid or userID fails in the constructor with
                // NullPointerException. Custom-type values must arrive as Strings for the casts to
                // succeed.
                return new RemoveFavoriteChaptersResult(
                        reader.readString(FIELDS[0]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]),
                        reader.readInt(FIELDS[2]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]),
                        reader.readInt(FIELDS[6]),
                        reader.readString(FIELDS[7]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]),
                        reader.readString(FIELDS[10])
                );
            }
        }
    }

    /**
     * Both setters return this for chaining. Fields left unset stay null, and build() then throws
     * NullPointerException from the constructor; for example, builder().seriesOID("s").build()
     * fails on chapterOIDs.
     */
    public static final class Builder {
        public List<String> chapterOIDs;
        public String seriesOID;

        Builder() {
        }

        public Builder seriesOID(String seriesOID) {
            this.seriesOID = seriesOID;
            return this;
        }

        public Builder chapterOIDs(List<String> chapterOIDs) {
            this.chapterOIDs = chapterOIDs;
            return this;
        }

        public RemoveFavoriteChaptersMutation build() {
            return new RemoveFavoriteChaptersMutation(chapterOIDs, seriesOID);
        }
    }
}
