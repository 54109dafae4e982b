/*
 * Describes a GraphQL mutation that sends a list of favorite inputs and reads back the created
 * favorites, using the Apollo API interfaces. A caller builds it with builder() or the
 * constructor, which wraps the list in CreateFavoritesVariables. The client then serializes those
 * variables through their marshaller, sends queryDocument() under name() and operationId(), and
 * parses the reply with responseFieldMapper(). Parsing runs CreateFavoritesDataMapper and then
 * FavoriteItemMapper.readFavoriteItem for each list element. The marshallers write the same fields
 * back out in the same index order, and both data classes cache toString and hashCode in volatile
 * fields after the first call.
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
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class CreateFavoritesMutation implements Mutation {
    /**
     * One shared instance; its string equals the operation name declared in queryDocument().
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateFavorites";
        }
    };
    /**
     * Created once in the constructor and returned unchanged by variables().
     */
    private final CreateFavoritesVariables variables;

    /**
     * Holds the mutation's single variable, input, both as a field for marshalling and in an
     * insertion-ordered map exposed by valueMap().
     */
    public static final class CreateFavoritesVariables extends Operation.Variables {
        /**
         * Marked transient so Java serialization skips the map; the same list stays reachable
         * through input.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<CreateFavoritesInput> input;

        CreateFavoritesVariables(List<CreateFavoritesInput> list) {
            this.input = list;
            // The key matches the $input variable in the query document and the variableName in
            // the argument map of CreateFavoritesData.
            this.valueMap.put("input", list);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view, so the stored map changes only inside this class.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // A null list is written as a null value for input, not as an empty list;
                    // otherwise the elements go through a list writer.
                    writer.writeList("input", CreateFavoritesVariables.this.input != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                            for (CreateFavoritesInput favoriteInput : CreateFavoritesVariables.this.input) {
                                // Each element is passed to CreateFavoritesInput$3 and written as
                                // one object item, in list order.
                                itemWriter.writeObject(new CreateFavoritesInput$3(favoriteInput));
                            }
                        }
                    } : null);
                }
            };
        }
    }

    /**
     * Root result of the mutation: the createFavorites list, which may be null because
     * $responseFields marks that field nullable.
     */
    public static final class CreateFavoritesData implements Operation.Data {
        static final ResponseField[] $responseFields;
        public final List<FavoriteItem> createFavorites;
        /**
         * hashCodeCalculated is written only after hashCode, so a thread that sees the flag also
         * sees the value; two threads racing may both compute it, but they get the same result.
         */
        private volatile int hashCode;
        private volatile boolean hashCodeCalculated;
        private volatile String toString;

        public static final class CreateFavoritesDataMapper implements ResponseFieldMapper {
            final FavoriteItem.FavoriteItemMapper itemMapper = new FavoriteItem.FavoriteItemMapper();

            @Override
            public final Object map(ResponseReader reader) {
                // Reads the list at $responseFields[0] and turns each element object into a
                // FavoriteItem with readFavoriteItem, so a missing required field in any element
                // throws from the FavoriteItem constructor.
                List<FavoriteItem> items = reader.readList($responseFields[0], new ResponseReader.ListReader() {
                    @Override
                    public final Object read(ResponseReader.ListItemReader itemReader) {
                        return (FavoriteItem) itemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final Object read(ResponseReader objectReader) {
                                return FavoriteItem.FavoriteItemMapper.readFavoriteItem(objectReader);
                            }
                        });
                    }
                });
                return new CreateFavoritesData(items);
            }
        }

        static {
            // Builds the argument map {input: {kind: Variable, variableName: input}}, which binds
            // the input argument of createFavorites to the operation's $input variable.
            Map map;
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder mapBuilder2 = new UnmodifiableMapBuilder<>(2);
            mapBuilder2.put("kind", "Variable");
            mapBuilder2.put("variableName", "input");
            map = mapBuilder2.build();
            mapBuilder.put("input", map);
            // The only field is createFavorites, a nullable list with no conditions; the mapper
            // and marshaller both refer to it as index 0.
            $responseFields = new ResponseField[]{ResponseField.forList("createFavorites", "createFavorites", mapBuilder.build(), true, Collections.emptyList())};
        }

        public CreateFavoritesData(List<FavoriteItem> list) {
            this.createFavorites = list;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // Writes the list under the same field the mapper reads, with one object per
                    // FavoriteItem.
                    writer.writeList(CreateFavoritesData.$responseFields[0], CreateFavoritesData.this.createFavorites, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter itemWriter) {
                            final FavoriteItem favoriteItem = (FavoriteItem) obj;
                            itemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter objectWriter) {
                                    // Indices 0 to 10 must follow the order of
                                    // FavoriteItem.$responseFields and of readFavoriteItem;
                                    // swapping two would write a value under the wrong field name.
                                    objectWriter.writeString(FavoriteItem.$responseFields[0], favoriteItem.typename);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[1], favoriteItem.createdAt);
                                    objectWriter.writeInt(FavoriteItem.$responseFields[2], favoriteItem.deleted);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[3], favoriteItem.deletedUpdatedChapters);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[4], favoriteItem.id);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[5], favoriteItem.lastUpdated);
                                    objectWriter.writeInt(FavoriteItem.$responseFields[6], favoriteItem.msid);
                                    objectWriter.writeString(FavoriteItem.$responseFields[7], favoriteItem.oid);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[8], favoriteItem.updatedAt);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) FavoriteItem.$responseFields[9], favoriteItem.updatedChapters);
                                    objectWriter.writeString(FavoriteItem.$responseFields[10], favoriteItem.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public final String toString() {
            // Built on the first call and reused afterwards; if the list changes later, the cached
            // string is not rebuilt.
            if (this.toString == null) {
                StringBuilder sb = new StringBuilder("Data{createFavorites=");
                sb.append(this.createFavorites);
                sb.append("}");
                this.toString = sb.toString();
            }
            return this.toString;
        }

        @Override
        public final boolean equals(Object obj) {
            // Two instances are equal if they are the same object or if their lists are both null
            // or equal by List.equals; any other type is unequal.
            boolean equal = true;
            if (obj != this) {
                if (obj instanceof CreateFavoritesData) {
                    CreateFavoritesData createFavoritesData = (CreateFavoritesData) obj;
                    if (this.createFavorites == null) {
                        if (createFavoritesData.createFavorites != null) {
                            equal = false;
                        }
                    } else {
                        equal = this.createFavorites.equals(createFavoritesData.createFavorites);
                    }
                } else {
                    equal = false;
                }
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeCalculated) {
                // Example: with a null list the hash is 0 ^ 1000003 = 1000003, so every such
                // instance gets the same hash, which agrees with equals.
                this.hashCode = (this.createFavorites == null ? 0 : this.createFavorites.hashCode()) ^ 1000003;
                this.hashCodeCalculated = true;
            }
            return this.hashCode;
        }
    }

    /**
     * One favorite record from the mutation result. By the flags in $responseFields, __typename,
     * id, oid and userID are required and the rest are nullable.
     */
    public static final class FavoriteItem {
        /**
         * This index order is shared by readFavoriteItem and the CreateFavoritesData marshaller;
         * the custom-type fields are handled as Strings on both sides.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        private volatile int hashCode;
        private volatile boolean hashCodeCalculated;
        final String typename;
        private volatile String toString;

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

        /**
         * Throws NullPointerException, naming the field, when a required field is null. The checks
         * run in argument order, so if both id and oid are null the message names id.
         */
        public FavoriteItem(String typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userID) {
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.typename = typename;
            this.createdAt = createdAt;
            this.deleted = deleted;
            this.deletedUpdatedChapters = deletedUpdatedChapters;
            if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = id;
            this.lastUpdated = lastUpdated;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = oid;
            this.updatedAt = updatedAt;
            this.updatedChapters = updatedChapters;
            if (userID == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = userID;
        }

        @Override
        public final String toString() {
            if (this.toString == null) {
                StringBuilder sb = new StringBuilder("CreateFavorite{__typename=");
                sb.append(this.typename);
                sb.append(", createdAt=");
                sb.append(this.createdAt);
                sb.append(", deleted=");
                sb.append(this.deleted);
                sb.append(", deletedUpdatedChapters=");
                sb.append(this.deletedUpdatedChapters);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", lastUpdated=");
                sb.append(this.lastUpdated);
                sb.append(", msid=");
                sb.append(this.msid);
                sb.append(", oid=");
                sb.append(this.oid);
                sb.append(", updatedAt=");
                sb.append(this.updatedAt);
                sb.append(", updatedChapters=");
                sb.append(this.updatedChapters);
                sb.append(", userID=");
                sb.append(this.userID);
                sb.append("}");
                this.toString = sb.toString();
            }
            return this.toString;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean equal = true;
            if (obj != this) {
                if (obj instanceof FavoriteItem) {
                    FavoriteItem other = (FavoriteItem) obj;
                    // Required fields are compared with equals directly because the constructor
                    // forbids null for them; nullable fields count as equal when both are null.
                    if (this.typename.equals(other.typename) && (this.createdAt == null ? other.createdAt == null : this.createdAt.equals(other.createdAt)) && (this.deleted == null ? other.deleted == null : this.deleted.equals(other.deleted)) && (this.deletedUpdatedChapters == null ? other.deletedUpdatedChapters == null : this.deletedUpdatedChapters.equals(other.deletedUpdatedChapters)) && this.id.equals(other.id) && (this.lastUpdated == null ? other.lastUpdated == null : this.lastUpdated.equals(other.lastUpdated)) && (this.msid == null ? other.msid == null : this.msid.equals(other.msid)) && this.oid.equals(other.oid) && (this.updatedAt == null ? other.updatedAt == null : this.updatedAt.equals(other.updatedAt)) && (this.updatedChapters == null ? other.updatedChapters == null : this.updatedChapters.equals(other.updatedChapters)) && this.userID.equals(other.userID)) {
                        return true;
                    }
                }
                // Reached when the other object is not a FavoriteItem or any field differs.
                equal = false;
            }
            return equal;
        }

        @Override
        public final int hashCode() {
            // Starts from typename.hashCode() ^ 1000003, then for each later field in declaration
            // order computes (h * 1000003) ^ fieldHash, using 0 for a null field; updatedChapters
            // and userID are folded in after the long expression.
            int updatedChaptersHash = 0;
            if (!this.hashCodeCalculated) {
                int hash = (((((((((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003) ^ (this.deleted == null ? 0 : this.deleted.hashCode())) * 1000003) ^ (this.deletedUpdatedChapters == null ? 0 : this.deletedUpdatedChapters.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.lastUpdated == null ? 0 : this.lastUpdated.hashCode())) * 1000003) ^ (this.msid == null ? 0 : this.msid.hashCode())) * 1000003) ^ this.oid.hashCode()) * 1000003) ^ (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 1000003;
                if (this.updatedChapters != null) {
                    updatedChaptersHash = this.updatedChapters.hashCode();
                }
                // The int multiplications may overflow and wrap, which only changes the hash
                // value; the result is cached the same way as in CreateFavoritesData.
                this.hashCode = ((hash ^ updatedChaptersHash) * 1000003) ^ this.userID.hashCode();
                this.hashCodeCalculated = true;
            }
            return this.hashCode;
        }

        public static final class FavoriteItemMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader reader) {
                return readFavoriteItem(reader);
            }

            /**
             * Reads all eleven fields by index, in constructor argument order. Custom scalars come
             * back as Object and are cast to String, so an adapter that yields another type throws
             * ClassCastException here.
             */
            public static FavoriteItem readFavoriteItem(ResponseReader reader) {
                return new FavoriteItem(reader.readString($responseFields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]), reader.readInt($responseFields[2]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]), reader.readInt($responseFields[6]), reader.readString($responseFields[7]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]), reader.readString($responseFields[10]));
            }
        }
    }

    /**
     * Mutable builder: input stays null until input() is called, and build() passes whatever is
     * set, null included.
     */
    public static final class InputBuilder {
        public List<CreateFavoritesInput> input;

        InputBuilder() {
        }

        public InputBuilder input(List<CreateFavoritesInput> input) {
            this.input = input;
            return this;
        }

        public CreateFavoritesMutation build() {
            return new CreateFavoritesMutation(input);
        }
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Only casts the value; a Data of any other type throws ClassCastException.
        return (CreateFavoritesData) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    public CreateFavoritesMutation(List<CreateFavoritesInput> list) {
        this.variables = new CreateFavoritesVariables(list);
    }

    @Override
    public final String operationId() {
        // Fixed identifier string, the same for every instance whatever its variables.
        return "21c3fdb7b68ce4c1f53db7f98ba5e07ccb314fff8998b05e9da23efee80ec36c";
    }

    @Override
    public final String queryDocument() {
        // Selects the same eleven fields as FavoriteItem.$responseFields, in the same order.
        return "mutation CreateFavorites($input: [CreateFavoritesInput]) {\n  createFavorites(input: $input) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<CreateFavoritesData> responseFieldMapper() {
        // Returns a new mapper on each call; no parse state is carried between responses.
        return new CreateFavoritesData.CreateFavoritesDataMapper();
    }

    public static InputBuilder builder() {
        // The builder starts with no input; see InputBuilder.
        return new InputBuilder();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
