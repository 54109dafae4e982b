/*
 * Builds one GraphQL mutation request around a single CreateUserReadingHistoryInput and turns the
 * reply into typed objects. The constructor wraps the input in Variables, whose marshaller writes
 * it under the name "input" when the request is serialized. On the way back, responseFieldMapper
 * supplies a DataFieldMapper, which reads the one object field described by Data.fields and hands
 * the nested object to UserReadingHistoryMapper.parse. Parsing, Data's marshaller and the static
 * UserReadingHistory.fields array all address the fourteen record fields by the same index, so any
 * field added, removed or reordered must change all three together, along with the selection in
 * queryDocument.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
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

/**
 * Mutation that stores the reading history of one series of another source and reads back the stored record.
 */
public final class CreateOtherSourceUserReadingHistoryMutation implements Mutation {
    /**
     * Shared by every instance of the mutation; it is assigned once in the static initializer
     * below and never changes afterwards.
     */
    private static final OperationName operationName;
    
    @Override
    public final Object wrapData(final Operation.Data data) {
        // The cast expects this mutation's own Data; passing the Data of any other operation fails
        // with a ClassCastException.
        return (CreateOtherSourceUserReadingHistoryMutation.Data)data;
    }
    
    /**
     * Fixed at construction; there is no way to swap the input on an existing mutation object.
     */
    private final Variables variables;
    
    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }
    
    /**
     * A null input is allowed; it is sent as an explicit null.
     */
    public CreateOtherSourceUserReadingHistoryMutation(final CreateUserReadingHistoryInput input) {
        // Variables records the input both for the value map and for the marshaller, so both see
        // the same object.
        this.variables = new Variables(input);
    }
    
    @Override
    public final String operationId() {
        // The same fixed string is returned for every instance, whatever input it carries.
        return "57c3eead328723903ed158f1ddaa9940c3f19b93df132abaf08e2ed7217779b8";
    }
    
    @Override
    public final String queryDocument() {
        // Each selected field has an entry, in the same order, in UserReadingHistory.fields.
        return "mutation CreateOtherSourceUserReadingHistory($input: CreateUserReadingHistoryInput) {\n  createOtherSourceUserReadingHistory(input: $input) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
    }
    
    @Override
    public final ResponseFieldMapper<CreateOtherSourceUserReadingHistoryMutation.Data> responseFieldMapper() {
        // A fresh mapper is made on each call; it keeps no state from one response to the next.
        return new CreateOtherSourceUserReadingHistoryMutation.Data.DataFieldMapper();
    }
    
    public static Builder builder() {
        // The builder starts with no input, so building it at once gives a mutation whose input is
        // sent as null.
        return new Builder();
    }
    
    @Override
    public final OperationName name() {
        return CreateOtherSourceUserReadingHistoryMutation.operationName;
    }
    
    static {
        // The returned name matches the operation name written in queryDocument.
        operationName = new OperationName() {
            @Override
            public final String name() {
                return "CreateOtherSourceUserReadingHistory";
            }
        };
    }
    
    /**
     * Immutable record of the object the server returns. Only __typename, id, oid and userID are
     * required; they are the four entries marked non-nullable in fields, and the constructor
     * rejects null for them. Every other field may be null.
     */
    public static final class UserReadingHistory
    {
        final String typename;
        /**
         * A date-time custom type kept as the raw string from the response; it is never parsed
         * into a date here.
         */
        final String createdAt;
        final String id;
        final Double lastPageProgress;
        final Double lastProgress;
        final String lastRead;
        final String lastReadChapterOID;
        final Integer lastReadPage;
        final Integer msid;
        final String oid;
        /**
         * A JSON custom type held as unparsed text, so callers must decode it themselves.
         */
        final String readChapters;
        /**
         * An Integer rather than a boolean, exactly as the schema sends it; null when the server
         * omits it.
         */
        final Integer showInRecent;
        final String updatedAt;
        final String userID;
        // toString and hashCode results are computed once and cached
        private volatile String toStringValue;
        /**
         * Holds the cached hash once it has been computed.
         */
        private volatile int hashCodeValue;
        /**
         * A separate flag is needed because 0 is a valid hash; if the code tested hashCodeValue
         * alone, a record whose hash is 0 would be recomputed on every call.
         */
        private volatile boolean hashCodeComputed;
        static final ResponseField[] fields;
        
        public UserReadingHistory(final String typename, final String createdAt, final String id, final Double lastPageProgress, final Double lastProgress, final String lastRead, final String lastReadChapterOID, final Integer lastReadPage, final Integer msid, final String oid, final String readChapters, final Integer showInRecent, final String updatedAt, final String userID) {
            // Each required field is checked at the point it is assigned, so a reply missing one
            // fails here during parsing, with a message that names the GraphQL field.
            if (typename == null) {
                throw new NullPointerException(String.valueOf("__typename == null"));
            }
            this.typename = typename;
            this.createdAt = createdAt;
            if (id == null) {
                throw new NullPointerException(String.valueOf("id == null"));
            }
            this.id = id;
            this.lastPageProgress = lastPageProgress;
            this.lastProgress = lastProgress;
            this.lastRead = lastRead;
            this.lastReadChapterOID = lastReadChapterOID;
            this.lastReadPage = lastReadPage;
            this.msid = msid;
            if (oid == null) {
                throw new NullPointerException(String.valueOf("oid == null"));
            }
            this.oid = oid;
            this.readChapters = readChapters;
            this.showInRecent = showInRecent;
            this.updatedAt = updatedAt;
            if (userID == null) {
                throw new NullPointerException(String.valueOf("userID == null"));
            }
            this.userID = userID;
        }
        
        @Override
        public final String toString() {
            // Two threads may both see null and both build the string; they build equal strings,
            // and the volatile field makes whichever reference is stored visible to other threads.
            if (this.toStringValue == null) {
                this.toStringValue = new StringBuilder("CreateOtherSourceUserReadingHistory{__typename=").append(this.typename).append(", createdAt=").append(this.createdAt).append(", id=").append(this.id).append(", lastPageProgress=").append(this.lastPageProgress).append(", lastProgress=").append(this.lastProgress).append(", lastRead=").append(this.lastRead).append(", lastReadChapterOID=").append(this.lastReadChapterOID).append(", lastReadPage=").append(this.lastReadPage).append(", msid=").append(this.msid).append(", oid=").append(this.oid).append(", readChapters=").append(this.readChapters).append(", showInRecent=").append(this.showInRecent).append(", updatedAt=").append(this.updatedAt).append(", userID=").append(this.userID).append("}").toString();
            }
            return this.toStringValue;
        }
        
        @Override
        public final boolean equals(final Object o) {
            boolean b = true;
            if (o != this) {
                if (!(o instanceof CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory)) {
                    b = false;
                }
                else {
                    final CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory userReadingHistory = (CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory)o;
                    // All fourteen fields are compared. The four required ones call equals
                    // directly because they can never be null; the rest use a null-aware test. The
                    // Double fields go through Double.equals, so NaN equals NaN while 0.0 and -0.0
                    // differ. The cached string and hash are never compared.
                    b = (this.typename.equals(userReadingHistory.typename) && ((this.createdAt != null) ? this.createdAt.equals(userReadingHistory.createdAt) : (userReadingHistory.createdAt == null)) && this.id.equals(userReadingHistory.id) && ((this.lastPageProgress != null) ? this.lastPageProgress.equals(userReadingHistory.lastPageProgress) : (userReadingHistory.lastPageProgress == null)) && ((this.lastProgress != null) ? this.lastProgress.equals(userReadingHistory.lastProgress) : (userReadingHistory.lastProgress == null)) && ((this.lastRead != null) ? this.lastRead.equals(userReadingHistory.lastRead) : (userReadingHistory.lastRead == null)) && ((this.lastReadChapterOID != null) ? this.lastReadChapterOID.equals(userReadingHistory.lastReadChapterOID) : (userReadingHistory.lastReadChapterOID == null)) && ((this.lastReadPage != null) ? this.lastReadPage.equals(userReadingHistory.lastReadPage) : (userReadingHistory.lastReadPage == null)) && ((this.msid != null) ? this.msid.equals(userReadingHistory.msid) : (userReadingHistory.msid == null)) && this.oid.equals(userReadingHistory.oid) && ((this.readChapters != null) ? this.readChapters.equals(userReadingHistory.readChapters) : (userReadingHistory.readChapters == null)) && ((this.showInRecent != null) ? this.showInRecent.equals(userReadingHistory.showInRecent) : (userReadingHistory.showInRecent == null)) && ((this.updatedAt != null) ? this.updatedAt.equals(userReadingHistory.updatedAt) : (userReadingHistory.updatedAt == null)) && this.userID.equals(userReadingHistory.userID));
                }
            }
            return b;
        }
        
        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // The hash starts as typename.hashCode() XOR 1000003, the hex constant. Each later
                // field, in declared order, multiplies the running value by 1000003 and XORs in
                // that field's hash, using 0 for null. Overflow simply wraps. For example, a
                // typename whose hash is 0 gives 1000003 as the first term.
                this.hashCodeValue = (((((((((((((this.typename.hashCode() ^ 0xF4243) * 1000003 ^ ((this.createdAt == null) ? 0 : this.createdAt.hashCode())) * 1000003 ^ this.id.hashCode()) * 1000003 ^ ((this.lastPageProgress == null) ? 0 : this.lastPageProgress.hashCode())) * 1000003 ^ ((this.lastProgress == null) ? 0 : this.lastProgress.hashCode())) * 1000003 ^ ((this.lastRead == null) ? 0 : this.lastRead.hashCode())) * 1000003 ^ ((this.lastReadChapterOID == null) ? 0 : this.lastReadChapterOID.hashCode())) * 1000003 ^ ((this.lastReadPage == null) ? 0 : this.lastReadPage.hashCode())) * 1000003 ^ ((this.msid == null) ? 0 : this.msid.hashCode())) * 1000003 ^ this.oid.hashCode()) * 1000003 ^ ((this.readChapters == null) ? 0 : this.readChapters.hashCode())) * 1000003 ^ ((this.showInRecent == null) ? 0 : this.showInRecent.hashCode())) * 1000003 ^ ((this.updatedAt == null) ? 0 : this.updatedAt.hashCode())) * 1000003 ^ this.userID.hashCode();
                // The flag is written after the value. A reader that sees the volatile flag as
                // true is therefore sure to see the finished hash, never a partial one.
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }
        
        static {
            // The position of each entry is the index used by parse and by Data's marshaller. The
            // boolean argument marks the field as optional, and custom-type entries name the
            // scalar adapter used to convert the value. No field takes arguments or conditions.
            fields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.emptyList()), ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.emptyList()), ResponseField.forCustomType("lastRead", "lastRead", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()), ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("readChapters", "readChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList()) };
        }
        
        public static final class UserReadingHistoryMapper implements ResponseFieldMapper
        {
            @Override
            public final Object map(final ResponseReader responseReader) {
                // Delegates to the static parse, so this mapper and DataFieldMapper share one
                // decoding path.
                return parse(responseReader);
            }
            
            public static CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory parse(final ResponseReader responseReader) {
                final String typename = responseReader.readString(UserReadingHistory.fields[0]);
                // The custom-type adapter must hand back a String for these casts to succeed; any
                // other type throws a ClassCastException here. The same holds for id, which is
                // read as the ID custom type.
                final String createdAt = (String)responseReader.readCustomType((ResponseField.CustomTypeField)UserReadingHistory.fields[1]);
                final String id = (String)responseReader.readCustomType((ResponseField.CustomTypeField)UserReadingHistory.fields[2]);
                final Double lastPageProgress = responseReader.readDouble(UserReadingHistory.fields[3]);
                final Double lastProgress = responseReader.readDouble(UserReadingHistory.fields[4]);
                final String lastRead = (String)responseReader.readCustomType((ResponseField.CustomTypeField)UserReadingHistory.fields[5]);
                final String lastReadChapterOID = responseReader.readString(UserReadingHistory.fields[6]);
                final Integer lastReadPage = responseReader.readInt(UserReadingHistory.fields[7]);
                final Integer msid = responseReader.readInt(UserReadingHistory.fields[8]);
                final String oid = responseReader.readString(UserReadingHistory.fields[9]);
                final String readChapters = (String)responseReader.readCustomType((ResponseField.CustomTypeField)UserReadingHistory.fields[10]);
                final Integer showInRecent = responseReader.readInt(UserReadingHistory.fields[11]);
                final String updatedAt = (String)responseReader.readCustomType((ResponseField.CustomTypeField)UserReadingHistory.fields[12]);
                final String userID = responseReader.readString(UserReadingHistory.fields[13]);
                // A required field that came back null fails in this constructor with a
                // NullPointerException, not silently.
                return new CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
            }
        }
    }
    
    /**
     * Root of the response. It holds only the mutation's result field.
     */
    public static final class Data implements Operation.Data
    {
        /**
         * Null when the server returns null for the mutation field, which fields declares as
         * optional.
         */
        final CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory createOtherSourceUserReadingHistory;
        private volatile String toStringValue;
        private volatile int hashCodeValue;
        private volatile boolean hashCodeComputed;
        static final ResponseField[] fields;
        
        public Data(final CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory createOtherSourceUserReadingHistory) {
            this.createOtherSourceUserReadingHistory = createOtherSourceUserReadingHistory;
        }
        
        @Override
        public final ResponseFieldMarshaller marshaller() {
            // Writes this Data back out through a ResponseWriter, field by field, mirroring what
            // DataFieldMapper read in.
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(final ResponseWriter writer) {
                    final ResponseField responseField = Data.fields[0];
                    ResponseFieldMarshaller itemMarshaller;
                    if (Data.this.createOtherSourceUserReadingHistory != null) {
                        // Copied into a final local so that the anonymous marshaller below can
                        // capture it.
                        final CreateOtherSourceUserReadingHistoryMutation.UserReadingHistory createOtherSourceUserReadingHistory = Data.this.createOtherSourceUserReadingHistory;
                        itemMarshaller = new ResponseFieldMarshaller() {
                            @Override
                            public final void marshal(final ResponseWriter responseWriter) {
                                // Writes the fields in index order 0 to 13, matching parse
                                // exactly, with custom types going through writeCustom.
                                responseWriter.writeString(UserReadingHistory.fields[0], createOtherSourceUserReadingHistory.typename);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UserReadingHistory.fields[1], createOtherSourceUserReadingHistory.createdAt);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UserReadingHistory.fields[2], createOtherSourceUserReadingHistory.id);
                                responseWriter.writeDouble(UserReadingHistory.fields[3], createOtherSourceUserReadingHistory.lastPageProgress);
                                responseWriter.writeDouble(UserReadingHistory.fields[4], createOtherSourceUserReadingHistory.lastProgress);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UserReadingHistory.fields[5], createOtherSourceUserReadingHistory.lastRead);
                                responseWriter.writeString(UserReadingHistory.fields[6], createOtherSourceUserReadingHistory.lastReadChapterOID);
                                responseWriter.writeInt(UserReadingHistory.fields[7], createOtherSourceUserReadingHistory.lastReadPage);
                                responseWriter.writeInt(UserReadingHistory.fields[8], createOtherSourceUserReadingHistory.msid);
                                responseWriter.writeString(UserReadingHistory.fields[9], createOtherSourceUserReadingHistory.oid);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UserReadingHistory.fields[10], createOtherSourceUserReadingHistory.readChapters);
                                responseWriter.writeInt(UserReadingHistory.fields[11], createOtherSourceUserReadingHistory.showInRecent);
                                responseWriter.writeCustom((ResponseField.CustomTypeField)UserReadingHistory.fields[12], createOtherSourceUserReadingHistory.updatedAt);
                                responseWriter.writeString(UserReadingHistory.fields[13], createOtherSourceUserReadingHistory.userID);
                            }
                        };
                    }
                    else {
                        // A null item marshaller makes writeObject record the field as null.
                        itemMarshaller = null;
                    }
                    writer.writeObject(responseField, itemMarshaller);
                }
            };
        }
        
        @Override
        public final String toString() {
            if (this.toStringValue == null) {
                this.toStringValue = new StringBuilder("Data{createOtherSourceUserReadingHistory=").append(this.createOtherSourceUserReadingHistory).append("}").toString();
            }
            return this.toStringValue;
        }
        
        @Override
        public final boolean equals(final Object o) {
            boolean b = true;
            if (o != this) {
                if (!(o instanceof CreateOtherSourceUserReadingHistoryMutation.Data)) {
                    b = false;
                }
                else {
                    final CreateOtherSourceUserReadingHistoryMutation.Data data = (CreateOtherSourceUserReadingHistoryMutation.Data)o;
                    // Null-aware comparison of the single field; two Data objects that both hold
                    // null are equal.
                    b = ((this.createOtherSourceUserReadingHistory == null) ? (data.createOtherSourceUserReadingHistory == null) : this.createOtherSourceUserReadingHistory.equals(data.createOtherSourceUserReadingHistory));
                }
            }
            return b;
        }
        
        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // With a null result the hash is 0 XOR 1000003, that is 1000003; otherwise the
                // record's own hash is mixed in.
                this.hashCodeValue = (((this.createOtherSourceUserReadingHistory == null) ? 0 : this.createOtherSourceUserReadingHistory.hashCode()) ^ 0xF4243);
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }
        
        static {
            // arguments of the mutation field, each bound to the operation variable of the same name
            final UnmodifiableMapBuilder mapBuilder = new UnmodifiableMapBuilder(1);
            // The inner map {kind: Variable, variableName: input} marks the argument as a
            // reference to an operation variable rather than a literal value. The builder
            // capacities, 1 and 2, match the number of entries put into each map.
            final UnmodifiableMapBuilder mapBuilder2 = new UnmodifiableMapBuilder(2);
            mapBuilder2.put("kind", "Variable");
            mapBuilder2.put("variableName", "input");
            mapBuilder.put("input", mapBuilder2.build());
            // The single entry is the mutation field itself, marked optional and taking the input
            // argument built above.
            fields = new ResponseField[] { ResponseField.forObject("createOtherSourceUserReadingHistory", "createOtherSourceUserReadingHistory", mapBuilder.build(), true, Collections.emptyList()) };
        }
        
        public static final class DataFieldMapper implements ResponseFieldMapper
        {
            final UserReadingHistory.UserReadingHistoryMapper userReadingHistoryMapper;
            
            public DataFieldMapper() {
                this.userReadingHistoryMapper = new UserReadingHistory.UserReadingHistoryMapper();
            }
            
            @Override
            public final Object map(final ResponseReader responseReader) {
                // The object reader is called for the nested object and parses it with the same
                // static parse used by UserReadingHistoryMapper.
                return new Data(responseReader.readObject(Data.fields[0], new ResponseReader.ObjectReader<UserReadingHistory>() {
                    @Override
                    public final UserReadingHistory read(final ResponseReader responseReader) {
                        return UserReadingHistory.UserReadingHistoryMapper.parse(responseReader);
                    }
                }));
            }
        }
    }
    
    /**
     * The one variable sent with the request: the input.
     */
    public static final class Variables extends Operation.Variables
    {
        /**
         * May be null; the marshaller then writes an explicit null for the variable.
         */
        private final CreateUserReadingHistoryInput input;
        /**
         * An insertion-ordered map holding exactly one entry, keyed "input".
         */
        private final transient Map<String, Object> valueMap;
        
        Variables(final CreateUserReadingHistoryInput input) {
            this.valueMap = new LinkedHashMap<String, Object>();
            this.input = input;
            this.valueMap.put("input", input);
        }
        
        @Override
        public final Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
        
        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(final InputFieldWriter inputFieldWriter) throws IOException {
                    // When input is present, its own marshaller writes its fields nested inside
                    // the "input" object.
                    inputFieldWriter.writeObject("input", Variables.this.input != null ? Variables.this.input.marshaller() : null);
                }
            };
        }
    }
    
    public static final class Builder
    {
        /**
         * A public field set directly, since the builder has no setter; it stays null unless
         * assigned.
         */
        public CreateUserReadingHistoryInput input;
        
        Builder() {
        }
        
        public CreateOtherSourceUserReadingHistoryMutation build() {
            // No validation happens here; a null input passes straight through to the mutation.
            return new CreateOtherSourceUserReadingHistoryMutation(input);
        }
    }
}
