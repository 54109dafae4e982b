/*
 * Defines a GraphQL mutation that sends one required series oid and reads back a single
 * deleteFavorite object. The constructor puts the oid into Variables, which gives it out both as
 * an ordered map and through a marshaller that writes it as a string. To read a response, the
 * client takes responseFieldMapper(): Data.DataBuilder reads the one deleteFavorite field and
 * hands the nested object to DeleteFavorite.Mapper, which reads eleven fields in FIELDS order and
 * builds an immutable DeleteFavorite. Data and DeleteFavorite can also write themselves back out
 * through their marshallers, and each caches its toString and hashCode the first time they are
 * computed.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;

/**
 * Mutation that marks a favorite of the main source (71) deleted, by its series oid.
 * It sends one "seriesOID" variable and maps the
 * single returned object into Data.
 */
public final class DeleteFavoriteMutation implements Mutation {
    /**
     * Returned unchanged by operationId(); it is an opaque identifier and the code never reads
     * inside it.
     */
    public static final String OPERATION_ID = "4eea69d356470c85fe2aea3db5f71d6a538da31ce6ba2c03054c39c3764fef8e";

    /**
     * Every field selected here must have a matching entry in DeleteFavorite.FIELDS,
     * because the Mapper reads only those names from the response.
     */
    public static final String QUERY_DOCUMENT = "mutation DeleteFavorite($seriesOID: String!) {\n"
            + "  deleteFavorite(seriesOID: $seriesOID) {\n"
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
     * Set once in the constructor and never replaced, so every call to variables() returns the
     * same object holding the same oid.
     */
    private final Variables variables;

    /**
     * @return an instance of {@link OperationName} used to identify this query
     */
    @Override public OperationName name() {
        // OPERATION_NAME is declared further down, but as a static final field it is set when the
        // class loads, before any instance can call name(), so this never returns null.
        return OPERATION_NAME;
    }

    @Override public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * A unique identifier of this {@link Mutation} definition.
     */
    @Override public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Returns a new {@link Builder} instance.
     */
    public static Builder builder() {
        // The Builder only holds a public seriesOID field; a mutation is still made through the
        // constructor, which does the null check.
        return new Builder();
    }

    public DeleteFavoriteMutation(String seriesOID) {
        // The query declares $seriesOID as String!, so null is rejected here with a
        // NullPointerException before Variables is built; Variables.seriesOID is therefore never
        // null.
        if (seriesOID == null) {
            throw new NullPointerException("seriesOID == null");
        }
        this.variables = new Variables(seriesOID);
    }

    private static final OperationName OPERATION_NAME = new OperationName() {
        // The name given here matches the operation name written in QUERY_DOCUMENT.
        @Override public String name() {
            return "DeleteFavorite";
        }
    };

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A new DataBuilder is made on each call, and each one builds its own
        // DeleteFavorite.Mapper. Neither keeps state between map calls.
        return new Data.DataBuilder();
    }

    @Override
    public final Object wrapData(final Operation.Data data) {
        // The cast only works for a Data built by this mutation's mapper; data from any other
        // operation would throw ClassCastException.
        return (Data) data;
    }

    /**
     * Holds the one "seriesOID" value both as a map entry and for the marshaller.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps entries in insertion order. It is transient, so Java serialization
         * of Variables skips it and keeps only seriesOID.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String seriesOID;

        Variables(String seriesOID) {
            this.seriesOID = seriesOID;
            // The map entry and the marshaller below both use the key "seriesOID", matching the
            // variable name in the query.
            this.valueMap.put("seriesOID", seriesOID);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot add or change variables through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the same value under the same key that valueMap() shows, so both
                    // views of the variables agree.
                    writer.writeString("seriesOID", seriesOID);
                }
            };
        }
    }

    /**
     * Response root holding the deleted favorite, which may be null.
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Builds the argument map {seriesOID: {kind: Variable, variableName: seriesOID}}, telling
            // the field that its "seriesOID" argument comes from the $seriesOID variable.
            UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
            // Two entries: the kind of argument, and which operation variable supplies it.
            UnmodifiableMapBuilder<String, Object> inputArgument = new UnmodifiableMapBuilder<>(2);
            inputArgument.put("kind", "Variable");
            inputArgument.put("variableName", "seriesOID");
            Map<String, Object> input = inputArgument.build();
            arguments.put("seriesOID", input);
            // The one entry is the nullable (true) object field deleteFavorite, with the same
            // response name and field name and no conditions. Index 0 is what both the marshaller
            // and DataBuilder use.
            FIELDS = new ResponseField[] {
                    ResponseField.forObject("deleteFavorite", "deleteFavorite", arguments.build(), true, Collections.emptyList())
            };
        }

        /**
         * Null when the server answers null for deleteFavorite, which the field declaration
         * allows.
         */
        final DeleteFavoriteMutation.DeleteFavorite deleteFavorite;

        /**
         * Filled on the first toString call. Because every field is final, the cached text never
         * goes stale.
         */
        private volatile String toStringValue;

        private volatile int hashCodeValue;

        /**
         * Written after hashCodeValue. Since both are volatile, a thread that sees true also sees
         * the stored value. Two racing threads may both compute the hash, but they get the same
         * result.
         */
        private volatile boolean hashCodeComputed;

        public Data(DeleteFavoriteMutation.DeleteFavorite deleteFavorite) {
            this.deleteFavorite = deleteFavorite;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override

                public void marshal(ResponseWriter writer) {
                    // A null deleteFavorite is written as a null object, not left out.
                    writer.writeObject(FIELDS[0], deleteFavorite != null ? deleteFavorite.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringValue == null) {
                this.toStringValue =
                        "Data{"
                                + "deleteFavorite=" + deleteFavorite
                                + "}";
            }
            return this.toStringValue;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteFavoriteMutation.Data) {
                DeleteFavoriteMutation.Data that = (DeleteFavoriteMutation.Data) o;
                // Null-safe comparison: two Data objects are equal when both hold null or when
                // their DeleteFavorite values are equal.
                return ((this.deleteFavorite == null) ? (that.deleteFavorite == null) : this.deleteFavorite.equals(that.deleteFavorite));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // With a null deleteFavorite the result is 1 * 1000003 XOR 0 = 1000003. Otherwise
                // the object's hash is XORed into 1000003.
                h *= 1000003;
                h ^= (deleteFavorite == null) ? 0 : deleteFavorite.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        @SuppressWarnings("ClassNameDiffersFromFileName")
        public static final class DataBuilder implements ResponseFieldMapper<DeleteFavoriteMutation.Data> {

            /**
             * Built once per DataBuilder and reused for every response that builder maps.
             */
            final DeleteFavoriteMutation.DeleteFavorite.Mapper deleteFavoriteFieldMapper = new DeleteFavoriteMutation.DeleteFavorite.Mapper();

            @Override
            public DeleteFavoriteMutation.Data map(ResponseReader reader) {
                // The anonymous ObjectReader lets the nested deleteFavorite object be read by the
                // shared field mapper.
                final DeleteFavoriteMutation.DeleteFavorite deleteFavorite = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteFavoriteMutation.DeleteFavorite>() {
                    @Override
                    public DeleteFavoriteMutation.DeleteFavorite read(ResponseReader reader) {
                        return deleteFavoriteFieldMapper.map(reader);
                    }
                });
                return new DeleteFavoriteMutation.Data(deleteFavorite);
            }

        }

    }

    @SuppressWarnings("ClassNameDiffersFromFileName") public static final class DeleteFavorite {
        /**
         * The index of each entry is relied on by both the marshaller and the Mapper (0 for
         * __typename through 10 for userID), so reordering, adding or removing entries must change
         * both in step. The boolean marks whether the field is optional: __typename, id, oid and
         * userID are declared required (false), matching the constructor's null checks. The custom
         * types AWSDATETIME, AWSJSON and ID are all held as String.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()),
                ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
                ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
                ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()),
                ResponseField.forString("userID", "userID", null, false, Collections.emptyList())
        };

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

        /**
         * Holds the response field "userID". The Java name differs in case, but toString and the
         * null-check message use the response spelling.
         */
        final String userId;

        private volatile String toStringValue;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        /**
         * Only __typename, id, oid and userId are required; each throws a NullPointerException
         * naming the field if null. The other seven may be null, as their FIELDS entries allow.
         */
        public DeleteFavorite(String __typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userId) {
            if (__typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = __typename;
            this.createdAt = createdAt;
            this.deleted = deleted;
            this.deletedUpdatedChapters = deletedUpdatedChapters;
            if (id == null) {
                throw new NullPointerException("id == null");
            }
            this.id = id;
            this.lastUpdated = lastUpdated;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException("oid == null");
            }
            this.oid = oid;
            this.updatedAt = updatedAt;
            this.updatedChapters = updatedChapters;
            if (userId == null) {
                throw new NullPointerException("userID == null");
            }
            this.userId = userId;
        }

        /**
         * Writes fields in FIELDS order. The casts to CustomTypeField hold because those entries
         * were built with forCustomType.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], createdAt);
                    writer.writeInt(FIELDS[2], deleted);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], deletedUpdatedChapters);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], lastUpdated);
                    writer.writeInt(FIELDS[6], msid);
                    writer.writeString(FIELDS[7], oid);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], updatedAt);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], updatedChapters);
                    writer.writeString(FIELDS[10], userId);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringValue == null) {
                this.toStringValue =
                        "DeleteFavorite{"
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
                                + "userID=" + userId
                                + "}";
            }
            return this.toStringValue;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteFavoriteMutation.DeleteFavorite) {
                DeleteFavoriteMutation.DeleteFavorite that = (DeleteFavoriteMutation.DeleteFavorite) o;
                // The four required fields are compared directly, since the constructor guarantees
                // they are not null. The optional ones use null-safe checks, so null equals only
                // null.
                return this.typename.equals(that.typename)
                        && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                        && ((this.deleted == null) ? (that.deleted == null) : this.deleted.equals(that.deleted))
                        && ((this.deletedUpdatedChapters == null) ? (that.deletedUpdatedChapters == null) : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
                        && this.id.equals(that.id)
                        && ((this.lastUpdated == null) ? (that.lastUpdated == null) : this.lastUpdated.equals(that.lastUpdated))
                        && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
                        && this.oid.equals(that.oid)
                        && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
                        && ((this.updatedChapters == null) ? (that.updatedChapters == null) : this.updatedChapters.equals(that.updatedChapters))
                        && this.userId.equals(that.userId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each step multiplies by 1000003 and then XORs in the next field's hash, with 0
                // for a null field. For example, h starts at 1, becomes 1000003, then is XORed
                // with typename's hash before the next multiply. Int overflow wraps around, which
                // only spreads the bits.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= (deleted == null) ? 0 : deleted.hashCode();
                h *= 1000003;
                h ^= (deletedUpdatedChapters == null) ? 0 : deletedUpdatedChapters.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= (lastUpdated == null) ? 0 : lastUpdated.hashCode();
                h *= 1000003;
                h ^= (msid == null) ? 0 : msid.hashCode();
                h *= 1000003;
                h ^= this.oid.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                h *= 1000003;
                h ^= (updatedChapters == null) ? 0 : updatedChapters.hashCode();
                h *= 1000003;
                h ^= this.userId.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        @SuppressWarnings("ClassNameDiffersFromFileName")
        public static final class Mapper implements ResponseFieldMapper<DeleteFavoriteMutation.DeleteFavorite> {

            @Override
            public DeleteFavoriteMutation.DeleteFavorite map(ResponseReader reader) {
                // Reads in the same order as FIELDS. If a required value (__typename, id, oid or
                // userID) is missing from the response, the constructor call below throws a
                // NullPointerException.
                final String __typename = reader.readString(FIELDS[0]);

                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);

                final Integer deleted = reader.readInt(FIELDS[2]);

                final String deletedUpdatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);

                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);

                final String lastUpdated = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);

                final Integer msid = reader.readInt(FIELDS[6]);

                final String oid = reader.readString(FIELDS[7]);

                final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);

                final String updatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);

                final String userId = reader.readString(FIELDS[10]);

                return new DeleteFavoriteMutation.DeleteFavorite(__typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userId);
            }
        }
    }

    /**
     * Holds only the series oid. The constructor is package-private, so callers obtain a Builder
     * through builder().
     */
    public static final class Builder {
        /**
         * Public and mutable, and defaults to null until set.
         */
        public String seriesOID;

        /**
         * Package-private, so code outside this package gets a Builder only through builder().
         */
        Builder() {
        }
    }
}
