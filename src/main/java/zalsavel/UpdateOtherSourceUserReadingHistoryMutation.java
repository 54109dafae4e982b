/*
 * Describes one Apollo GraphQL mutation. A caller builds it from an UpdateUserReadingHistoryInput,
 * Apollo sends queryDocument with the input written by Variables.marshaller, and the reply is
 * parsed through Data.Mapper into a Data holding a
 * CreateUserReadingHistoryMutation.UserReadingHistory or null. Data.fields, the selection in
 * queryDocument and the index order used by Data.marshaller(item) have to stay in step with one
 * another. The record type and its parser are shared with the other reading-history operations, so
 * this class adds only the root field updateOtherSourceUserReadingHistory around them.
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
 * GraphQL mutation that updates the reading history of one title of another source and reads back the record.
 */
public final class UpdateOtherSourceUserReadingHistoryMutation implements Mutation {
    /**
     * One shared instance serves every object of this class, since the name never varies; it
     * matches the mutation name written in queryDocument.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "UpdateOtherSourceUserReadingHistory";
        }
    };
    /**
     * Built once in the constructor, and the same object is returned by every variables() call.
     */
    private final Variables variables;

    /**
     * The input may be null, in which case Variables maps "input" to null and marshals a null
     * object.
     */
    public UpdateOtherSourceUserReadingHistoryMutation(UpdateUserReadingHistoryInput input) {
        this.variables = new Variables(input);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder does no checks, so build() without an input() call yields a mutation whose input
     * is null.
     */
    public static final class Builder {
        private UpdateUserReadingHistoryInput input;

        Builder() {
        }

        public Builder input(UpdateUserReadingHistoryInput input) {
            this.input = input;
            return this;
        }

        public UpdateOtherSourceUserReadingHistoryMutation build() {
            return new UpdateOtherSourceUserReadingHistoryMutation(input);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered and holding one entry, so valueMap() yields exactly {"input": input};
         * transient keeps the map out of Java serialization of the variables.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final UpdateUserReadingHistoryInput input;

        Variables(UpdateUserReadingHistoryInput input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // A read-only view over the same map, so callers cannot change what was put there at
            // construction.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter writer) throws IOException {
                    // The nested object is written by the input's own marshaller, which writes its
                    // five fields; a null input is written as a null "input" object.
                    writer.writeObject("input", Variables.this.input != null ? Variables.this.input.marshaller() : null);
                }
            };
        }
    }

    public static final class Data implements Operation.Data {
        /**
         * Holds the single root field; Mapper reads it and marshaller() writes it, both by index
         * 0.
         */
        static final ResponseField[] fields;
        public final CreateUserReadingHistoryMutation.UserReadingHistory updateOtherSourceUserReadingHistory;

        static {
            // Builds the argument map {"input": {"kind": "Variable", "variableName": "input"}},
            // which binds the root field's input argument to the operation's $input variable
            // rather than to a literal value.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variable = new UnmodifiableMapBuilder<>(2);
            variable.put("kind", "Variable");
            variable.put("variableName", "input");
            arguments.put("input", variable.build());
            // The true flag marks the root field optional, so a null record from the server is
            // allowed and ends up as a null field in Data.
            fields = new ResponseField[]{ResponseField.forObject("updateOtherSourceUserReadingHistory", "updateOtherSourceUserReadingHistory", arguments.build(), true, Collections.emptyList())};
        }

        public Data(CreateUserReadingHistoryMutation.UserReadingHistory updateOtherSourceUserReadingHistory) {
            this.updateOtherSourceUserReadingHistory = updateOtherSourceUserReadingHistory;
        }

        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                    // A null record is written as null; otherwise the record goes through the
                    // static marshaller(item) below.
                    writer.writeObject(fields[0], updateOtherSourceUserReadingHistory == null ? null : marshaller(updateOtherSourceUserReadingHistory));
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
                    // Each index must point at the matching entry of UserReadingHistory.fields,
                    // and the write order matches the selection order in queryDocument. The casts
                    // at indexes 1, 2, 5, 10 and 12 need those entries to be custom-type fields,
                    // or they throw ClassCastException.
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
            return "Data{updateOtherSourceUserReadingHistory=" + updateOtherSourceUserReadingHistory + "}";
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public final Data map(ResponseReader reader) {
                // Parsing of the nested record is left to UserReadingHistoryMapper.parse, so this
                // mapper only locates the root field.
                return new Data(reader.readObject(fields[0], new ResponseReader.ObjectReader<CreateUserReadingHistoryMutation.UserReadingHistory>() {
                    @Override
                    public final CreateUserReadingHistoryMutation.UserReadingHistory read(ResponseReader objectReader) {
                        return CreateUserReadingHistoryMutation.UserReadingHistory.UserReadingHistoryMapper.parse(objectReader);
                    }
                }));
            }
        }
    }

    @Override
    public final Object wrapData(Operation.Data data) {
        // Hands the parsed Data back unchanged; a Data of a different operation fails this cast
        // with ClassCastException.
        return (Data) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public final String operationId() {
        return "f354dd3961196b424d2c677be5a5b3109d05442e18a0c0faf68539b4dc1ed0bc";
    }

    @Override
    public final String queryDocument() {
        // Selects fourteen fields of the record, in the same order Data.marshaller(item) writes
        // them and in the order the field indexes there assume.
        return "mutation UpdateOtherSourceUserReadingHistory($input: UpdateUserReadingHistoryInput) {\n  updateOtherSourceUserReadingHistory(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // A fresh mapper per call; it keeps no state, so each parse is independent.
        return new Data.Mapper();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
