/*
 * Builds the CreateOtherSourceFavorites request and decodes its reply. A caller passes a list of
 * CreateFavoritesInput through the constructor or Builder. Variables keeps that list as the
 * "input" entry of valueMap and writes each element with CreateFavoritesInput$3. On the reply
 * side, Data.Mapper reads the createOtherSourceFavorites list and hands each element to
 * CreateFavoritesMutation.FavoriteItem's reader, while Data's marshaller writes the same list back
 * out field by field. Data's response field and FavoriteItem's field array are static and shared
 * by every instance.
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

/**
 * GraphQL mutation that sends a list of other-source favorite inputs (CreateFavoritesMutation's
 * counterpart for the sources other than 71) and reads back the created items.
 */
public final class CreateOtherSourceFavoritesMutation implements Mutation {
    /**
     * One shared instance, whose name must stay equal to the operation name that follows
     * "mutation" in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateOtherSourceFavorites";
        }
    };
    private final Variables variables;

    /**
     * A null list is kept as is and is later sent as an explicit null for the variable.
     */
    public CreateOtherSourceFavoritesMutation(List<CreateFavoritesInput> list) {
        this.variables = new Variables(list);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until list is called, so calling build() without a list gives a mutation
         * whose variable is null.
         */
        private List<CreateFavoritesInput> list;

        Builder() {
        }

        public Builder list(List<CreateFavoritesInput> list) {
            this.list = list;
            return this;
        }

        public CreateOtherSourceFavoritesMutation build() {
            return new CreateOtherSourceFavoritesMutation(list);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * It is transient, so Java serialization skips it. It holds the same list object as input,
         * under the variable name used in queryDocument.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<CreateFavoritesInput> input;

        Variables(List<CreateFavoritesInput> list) {
            this.input = list;
            this.valueMap.put("input", list);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // This is a read-only view of the live map, so callers can't add or remove variables,
            // but the list inside is not copied.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // A null list writes an explicit null. Otherwise each element is written as
                    // one object, in list order, by the same CreateFavoritesInput$3 writer that
                    // the input's own marshaller returns. For example, two inputs give a
                    // two-element array whose objects each carry oid and msid, plus lastUpdated
                    // and updatedChapters only when defined.
                    writer.writeList("input", Variables.this.input != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                            for (CreateFavoritesInput favoriteInput : Variables.this.input) {
                                itemWriter.writeObject(new CreateFavoritesInput$3(favoriteInput));
                            }
                        }
                    } : null);
                }
            };
        }
    }

    public static final class Data implements Operation.Data {
        static final ResponseField[] $responseFields;
        public final List<CreateFavoritesMutation.FavoriteItem> createOtherSourceFavorites;

        static {
            // Builds the field's argument map, which binds its "input" argument to the operation
            // variable "input" rather than to a literal. The raw generic types mean keys and
            // values are not type-checked.
            UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variable = new UnmodifiableMapBuilder<>(2);
            variable.put("kind", "Variable");
            variable.put("variableName", "input");
            mapBuilder.put("input", variable.build());
            // The true flag marks the list optional, so a null list in the reply maps to a Data
            // holding null.
            $responseFields = new ResponseField[]{ResponseField.forList("createOtherSourceFavorites", "createOtherSourceFavorites", mapBuilder.build(), true, Collections.emptyList())};
        }

        public Data(List<CreateFavoritesMutation.FavoriteItem> list) {
            this.createOtherSourceFavorites = list;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeList($responseFields[0], createOtherSourceFavorites, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter itemWriter) {
                            // Each element is cast back to FavoriteItem, so an element of any
                            // other class throws ClassCastException here.
                            final CreateFavoritesMutation.FavoriteItem item = (CreateFavoritesMutation.FavoriteItem) obj;
                            itemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter objectWriter) {
                                    // The eleven writes pair indices 0 to 10 of
                                    // FavoriteItem.$responseFields with item fields by position,
                                    // in the selection order of queryDocument. Reordering that
                                    // array without changing these lines would write values under
                                    // the wrong names. Each custom-typed index must be a
                                    // CustomTypeField, or its cast fails.
                                    ResponseField[] fields = CreateFavoritesMutation.FavoriteItem.$responseFields;
                                    objectWriter.writeString(fields[0], item.typename);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[1], item.createdAt);
                                    objectWriter.writeInt(fields[2], item.deleted);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[3], item.deletedUpdatedChapters);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[4], item.id);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[5], item.lastUpdated);
                                    objectWriter.writeInt(fields[6], item.msid);
                                    objectWriter.writeString(fields[7], item.oid);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[8], item.updatedAt);
                                    objectWriter.writeCustom((ResponseField.CustomTypeField) fields[9], item.updatedChapters);
                                    objectWriter.writeString(fields[10], item.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public final String toString() {
            return "Data{createOtherSourceFavorites=" + createOtherSourceFavorites + "}";
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public final Data map(ResponseReader reader) {
                // Each list element is read as a nested object and decoded by readFavoriteItem,
                // and the list keeps the reply's order.
                List<CreateFavoritesMutation.FavoriteItem> items = reader.readList($responseFields[0], new ResponseReader.ListReader<CreateFavoritesMutation.FavoriteItem>() {
                    @Override
                    public final CreateFavoritesMutation.FavoriteItem read(ResponseReader.ListItemReader itemReader) {
                        return itemReader.readObject(new ResponseReader.ObjectReader<CreateFavoritesMutation.FavoriteItem>() {
                            @Override
                            public final CreateFavoritesMutation.FavoriteItem read(ResponseReader objectReader) {
                                return CreateFavoritesMutation.FavoriteItem.FavoriteItemMapper.readFavoriteItem(objectReader);
                            }
                        });
                    }
                });
                return new Data(items);
            }
        }
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Only this mutation's Data is accepted; any other Operation.Data throws
        // ClassCastException.
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final String operationId() {
        return "2e90c9621eb6be7e1390005b62f7f141576012e9bfd9a4730acb9ba3e0313000";
    }

    @Override
    public final String queryDocument() {
        // The query selects the same eleven fields, in the same order, that the marshaller writes.
        // A new field here needs a matching entry in FavoriteItem.$responseFields and a write
        // above.
        return "mutation CreateOtherSourceFavorites($input: [CreateFavoritesInput]) {\n  createOtherSourceFavorites(input: $input) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
