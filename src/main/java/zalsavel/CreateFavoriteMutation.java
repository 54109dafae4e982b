/*
 * Describes one GraphQL mutation for the Apollo client: the query text and its identifier, the
 * single input variable and how to write it, and how to read the response back into objects.
 * Apollo calls variables() and its marshaller to send the input, then uses responseFieldMapper().
 * There, DataBuilder reads the createFavorite object and passes its reader to
 * CreateFavorite.Mapper, which reads the fields in FIELDS order and builds a CreateFavorite whose
 * values never change. Data and CreateFavorite can be written back out through their marshallers
 * in the same field order, and both cache their toString and hashCode after first use.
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
 * Mutation that creates a favorite of the main source (71). It sends one "input" variable and maps the
 * single returned object into Data.
 */
public final class CreateFavoriteMutation implements Mutation {
    /**
     * Kept as a constant and returned as-is by operationId(); nothing here derives it from
     * QUERY_DOCUMENT, so editing the query text does not update it.
     */
    public static final String OPERATION_ID = "ff3c00a22868da72d75d986b70de8bb2b2855a37762d599986d320d98b2457cb";

    /**
     * Every field selected here must have a matching entry in CreateFavorite.FIELDS,
     * because the Mapper reads only those names from the response.
     */
    public static final String QUERY_DOCUMENT = "mutation CreateFavorite($input: CreateFavoritesInput) {\n"
            + "  createFavorite(input: $input) {\n"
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
     * Built once in the constructor from the input, so the variables of a given mutation object
     * never change.
     */
    private final Variables variables;

    /**
     * @return an instance of {@link OperationName} used to identify this query
     */
    @Override public OperationName name() {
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
        return new Builder();
    }

    /**
     * A null input is allowed: it is stored as-is in Variables, and the marshaller then writes the
     * input variable as an explicit null.
     */
    public CreateFavoriteMutation(final CreateFavoritesInput input) {
        this.variables = new Variables(input);
    }

    /**
     * Its name() matches the operation name written in QUERY_DOCUMENT (mutation CreateFavorite).
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "CreateFavorite";
        }
    };

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new DataBuilder on each call, each with its own CreateFavorite.Mapper.
        return new Data.DataBuilder();
    }

    @Override
    public final Object wrapData(final Operation.Data data) {
        // Apollo passes back the Data the mapper built; any other Operation.Data type would fail
        // this cast with a ClassCastException.
        return (Data) data;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps the entries in insertion order; transient marks the map to be left
         * out if Variables is serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final CreateFavoritesInput input;

        /**
         * Package-private, so Variables are made only by the mutation's constructor, from its
         * input.
         */
        Variables(CreateFavoritesInput input) {
            this.input = input;

            // The key "input" is the same one the marshaller writes and the $input variable named
            // in QUERY_DOCUMENT.
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over valueMap, so callers cannot add or remove variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writing the input's own fields is left to CreateFavoritesInput.marshaller().
                    writer.writeObject("input", input != null ? input.marshaller() : null);
                }
            };
        }
    }

    /**
     * The whole response: the single createFavorite object described by FIELDS[0].
     */
    public static final class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Builds the argument map {input: {kind: Variable, variableName: input}}, which tells
            // Apollo that the field's input argument takes its value from the operation variable
            // named input rather than from a literal.
            UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder<String, Object> inputArgument = new UnmodifiableMapBuilder<>(2);
            inputArgument.put("kind", "Variable");
            inputArgument.put("variableName", "input");
            Map<String, Object> input = inputArgument.build();
            arguments.put("input", input);
            // The fourth argument, true, marks createFavorite as optional, unlike __typename, id,
            // oid and userID in CreateFavorite.FIELDS.
            FIELDS = new ResponseField[] {
                    ResponseField.forObject("createFavorite", "createFavorite", arguments.build(), true, Collections.emptyList())
            };
        }

        final CreateFavoriteMutation.CreateFavorite createFavorite;

        /**
         * Volatile, so a string built by one thread is seen by the others; threads that race may
         * each build it, always to the same text.
         */
        private volatile String toStringValue;

        private volatile int hashCodeValue;

        /**
         * Set only after hashCodeValue is written; both are volatile, so a thread that reads true
         * here also reads the stored hash.
         */
        private volatile boolean hashCodeComputed;

        /**
         * createFavorite may be null; equals, hashCode, toString and the marshaller all allow for
         * that.
         */
        public Data(CreateFavoriteMutation.CreateFavorite createFavorite) {
            this.createFavorite = createFavorite;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override

                public void marshal(ResponseWriter writer) {
                    // A null createFavorite is written as null instead of calling its marshaller.
                    writer.writeObject(FIELDS[0], createFavorite != null ? createFavorite.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.toStringValue == null) {
                this.toStringValue =
                        "Data{"
                                + "createFavorite=" + createFavorite
                                + "}";
            }
            return this.toStringValue;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateFavoriteMutation.Data) {
                CreateFavoriteMutation.Data that = (CreateFavoriteMutation.Data) o;
                // Equal when both hold null, or both hold equal CreateFavorite objects.
                return ((this.createFavorite == null) ? (that.createFavorite == null) : this.createFavorite.equals(that.createFavorite));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // With a null createFavorite the hash is 1 * 1000003 ^ 0 = 1000003; otherwise that
                // product is XORed with createFavorite's own hash.
                int h = 1;
                h *= 1000003;
                h ^= (createFavorite == null) ? 0 : createFavorite.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        @SuppressWarnings("ClassNameDiffersFromFileName")
        public static final class DataBuilder implements ResponseFieldMapper<CreateFavoriteMutation.Data> {

            /**
             * One Mapper per DataBuilder, reused for every response this builder maps.
             */
            final CreateFavoriteMutation.CreateFavorite.Mapper createFavoriteFieldMapper = new CreateFavoriteMutation.CreateFavorite.Mapper();

            @Override
            public CreateFavoriteMutation.Data map(ResponseReader reader) {
                // readObject hands the nested object's own reader to this ObjectReader, which
                // builds the CreateFavorite through the shared Mapper.
                final CreateFavoriteMutation.CreateFavorite createFavorite = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateFavoriteMutation.CreateFavorite>() {
                    @Override
                    public CreateFavoriteMutation.CreateFavorite read(ResponseReader reader) {
                        return createFavoriteFieldMapper.map(reader);
                    }
                });
                return new CreateFavoriteMutation.Data(createFavorite);
            }

        }

    }

    /**
     * The createFavorite object of the response; its values are set once in the constructor and
     * never change.
     */
    @SuppressWarnings("ClassNameDiffersFromFileName") public static final class CreateFavorite {
        /**
         * Order matters: the Mapper reads the fields, the marshaller writes them, and toString,
         * equals and hashCode walk them by these indexes. The entries whose optional flag is false
         * (__typename, id, oid, userID) are the ones the constructor rejects as null. The
         * custom-type entries (AWSDATETIME, AWSJSON, ID) are kept as plain Strings.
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
         * Named userId in Java but userID in the response, in the null-check message and in
         * toString.
         */
        final String userId;

        private volatile String toStringValue;

        private volatile int hashCodeValue;

        private volatile boolean hashCodeComputed;

        public CreateFavorite(String __typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userId) {
            // Rejects null for the four required fields, so equals and hashCode can call typename,
            // id, oid and userId directly without a null check.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The casts hold because FIELDS[1], [3], [4], [5], [8] and [9] were all made
                    // with forCustomType.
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
                        "CreateFavorite{"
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
            if (o instanceof CreateFavoriteMutation.CreateFavorite) {
                CreateFavoriteMutation.CreateFavorite that = (CreateFavoriteMutation.CreateFavorite) o;
                // Compares the same eleven fields hashCode uses, so equal objects always get equal
                // hashes; a nullable field counts as equal when both sides are null.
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
                // Each step multiplies by 1000003 and XORs in the next field's hash, in FIELDS
                // order; a null nullable field adds 0, so a favorite with only the required fields
                // set gets its hash from typename, id, oid and userId alone.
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
        public static final class Mapper implements ResponseFieldMapper<CreateFavoriteMutation.CreateFavorite> {

            @Override
            public CreateFavoriteMutation.CreateFavorite map(ResponseReader reader) {
                // If a required value reads as null, the constructor below throws
                // NullPointerException.
                final String __typename = reader.readString(FIELDS[0]);

                // readCustomType's result is assigned to String here and below, so the client's
                // adapters for these custom types must produce Strings.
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

                // The arguments follow the constructor's order, which is also the FIELDS order.
                return new CreateFavoriteMutation.CreateFavorite(__typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userId);
            }
        }
    }

    public static final class Builder {
        public CreateFavoritesInput input;

        /**
         * Package-private, so outside the package a Builder comes only from
         * CreateFavoriteMutation.builder().
         */
        Builder() {
        }
    }
}
