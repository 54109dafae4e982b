/*
 * Builds the CreateOtherSourceUserReadingHistories request and decodes its reply. The constructor
 * or Builder supplies a list of InputType values. Variables stores that list under "input" and
 * writes each element with that element's own marshaller(), so the element class is not fixed
 * here. Data.Mapper decodes each reply element with
 * CreateUserReadingHistoryMutation.UserReadingHistory's parser. Data's marshaller and its static
 * marshaller(item) helper write the list back out using that class's field array, which, like
 * Data.fields, is static and shared by every instance.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputType;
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
 * GraphQL mutation that sends a list of reading-history inputs of the other sources and reads back the created records.
 */
public final class CreateOtherSourceUserReadingHistoriesMutation implements Mutation {
    /**
     * Shared instance whose name must match the operation name in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "CreateOtherSourceUserReadingHistories";
        }
    };
    private final Variables variables;

    /**
     * Nothing here checks that the elements marshal as CreateUserReadingHistoryInput, the type
     * that queryDocument declares for the variable; whatever fields each element writes are sent.
     * A null list is sent as an explicit null.
     */
    public CreateOtherSourceUserReadingHistoriesMutation(List<? extends InputType> input) {
        this.variables = new Variables(input);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Stays null until input is called, so build() may pass null.
         */
        private List<? extends InputType> input;

        Builder() {
        }

        public Builder input(List<? extends InputType> input) {
            this.input = input;
            return this;
        }

        public CreateOtherSourceUserReadingHistoriesMutation build() {
            return new CreateOtherSourceUserReadingHistoriesMutation(input);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * It is transient and keyed by the variable name used in queryDocument. It holds the same
         * list object, not a copy.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<? extends InputType> input;

        Variables(List<? extends InputType> input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Read-only view, so callers can't change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // A null list writes a null value for "input". Otherwise each element becomes
                    // one object in list order. CreateOtherSourceFavoritesMutation always uses
                    // CreateFavoritesInput$3, but this code calls item.marshaller(), so each
                    // element decides its own fields.
                    writer.writeList("input", Variables.this.input != null ? new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter itemWriter) throws IOException {
                            for (InputType item : Variables.this.input) {
                                itemWriter.writeObject(item.marshaller());
                            }
                        }
                    } : null);
                }
            };
        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Holds one entry, the list field createOtherSourceUserReadingHistories, which both Mapper
         * and the marshaller use as index 0.
         */
        static final ResponseField[] fields;
        public final List<CreateUserReadingHistoryMutation.UserReadingHistory> createOtherSourceUserReadingHistories;

        static {
            // Binds the field's "input" argument to the operation variable of the same name.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variable = new UnmodifiableMapBuilder<>(2);
            variable.put("kind", "Variable");
            variable.put("variableName", "input");
            arguments.put("input", variable.build());
            // The true flag marks the list optional, so a null list in the reply gives a Data
            // holding null.
            fields = new ResponseField[]{ResponseField.forList("createOtherSourceUserReadingHistories", "createOtherSourceUserReadingHistories", arguments.build(), true, Collections.emptyList())};
        }

        public Data(List<CreateUserReadingHistoryMutation.UserReadingHistory> createOtherSourceUserReadingHistories) {
            this.createOtherSourceUserReadingHistories = createOtherSourceUserReadingHistories;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    writer.writeList(fields[0], createOtherSourceUserReadingHistories, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object item, ResponseWriter.ListItemWriter itemWriter) {
                            // Each element is cast to UserReadingHistory, so an element of another
                            // class throws ClassCastException.
                            itemWriter.writeObject(marshaller((CreateUserReadingHistoryMutation.UserReadingHistory) item));
                        }
                    });
                }
            };
        }

        /**
         * Writes one record in the order of CreateUserReadingHistoryMutation.UserReadingHistory.fields.
         */
        static ResponseFieldMarshaller marshaller(final CreateUserReadingHistoryMutation.UserReadingHistory item) {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // The fourteen writes pair indices 0 to 13 of this array with item fields by
                    // position, in the selection order of queryDocument; for example, index 3 must
                    // be lastPageProgress, written as a double. Reordering the array without
                    // changing these lines puts values under the wrong names. Each custom-typed
                    // index must be a CustomTypeField, or its cast fails.
                    ResponseField[] itemFields = CreateUserReadingHistoryMutation.UserReadingHistory.fields;
                    writer.writeString(itemFields[0], item.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) itemFields[1], item.createdAt);
                    writer.writeCustom((ResponseField.CustomTypeField) itemFields[2], item.id);
                    writer.writeDouble(itemFields[3], item.lastPageProgress);
                    writer.writeDouble(itemFields[4], item.lastProgress);
                    writer.writeCustom((ResponseField.CustomTypeField) itemFields[5], item.lastRead);
                    writer.writeString(itemFields[6], item.lastReadChapterOID);
                    writer.writeInt(itemFields[7], item.lastReadPage);
                    writer.writeInt(itemFields[8], item.msid);
                    writer.writeString(itemFields[9], item.oid);
                    writer.writeCustom((ResponseField.CustomTypeField) itemFields[10], item.readChapters);
                    writer.writeInt(itemFields[11], item.showInRecent);
                    writer.writeCustom((ResponseField.CustomTypeField) itemFields[12], item.updatedAt);
                    writer.writeString(itemFields[13], item.userID);
                }
            };
        }

        @Override
        public final String toString() {
            return "Data{createOtherSourceUserReadingHistories=" + createOtherSourceUserReadingHistories + "}";
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public final Data map(ResponseReader reader) {
                // Reads the list field and decodes each element as a nested object with
                // UserReadingHistoryMapper.parse, keeping the reply's order.
                return new Data(reader.readList(fields[0], new ResponseReader.ListReader<CreateUserReadingHistoryMutation.UserReadingHistory>() {
                    @Override
                    public final CreateUserReadingHistoryMutation.UserReadingHistory read(ResponseReader.ListItemReader itemReader) {
                        return itemReader.readObject(new ResponseReader.ObjectReader<CreateUserReadingHistoryMutation.UserReadingHistory>() {
                            @Override
                            public final CreateUserReadingHistoryMutation.UserReadingHistory read(ResponseReader objectReader) {
                                return CreateUserReadingHistoryMutation.UserReadingHistory.UserReadingHistoryMapper.parse(objectReader);
                            }
                        });
                    }
                }));
            }
        }
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Any Data other than this mutation's own throws ClassCastException.
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final String operationId() {
        return "bad0553532bd77e1f4a22f9c2803f227561b00b80c653888e4570b385b080b49";
    }

    @Override
    public final String queryDocument() {
        // The query selects fourteen fields in the same order as the indices marshaller(item)
        // writes. A new field here needs a matching entry in UserReadingHistory.fields and a write
        // in that helper.
        return "mutation CreateOtherSourceUserReadingHistories($input: [CreateUserReadingHistoryInput]) {\n  createOtherSourceUserReadingHistories(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new Mapper on each call; the Mapper keeps no state between reads.
        return new Data.Mapper();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
