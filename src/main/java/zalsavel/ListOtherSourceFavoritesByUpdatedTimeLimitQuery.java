/*
 * Describes one GraphQL query for the Apollo client that fetches a list of favorite records
 * changed since a timestamp, capped by a limit. The two arguments are held in Variables, which
 * exposes them both as a map and through an input marshaller. Data.Mapper parses the server
 * response by reading the list and handing each element to FavoriteItem.Mapper.read, and Data can
 * write itself back out through its marshaller. The query text, each FIELDS array, the readers and
 * the writers all walk the same fields in the same order, so a change to one must be mirrored in
 * the others.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class ListOtherSourceFavoritesByUpdatedTimeLimitQuery implements Query {
    /**
     * Shared by every instance, because the operation name is the same for all of them.
     */
    private static final OperationName OPERATION_NAME;
    
    /**
     * Built once in the constructor and returned as-is from variables().
     */
    private final Variables variables;
    
    @Override
    public final Object wrapData(final Operation.Data data) {
        return (Data)data;
    }
    
    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }
    
    @Override
    public final OperationName name() {
        return ListOtherSourceFavoritesByUpdatedTimeLimitQuery.OPERATION_NAME;
    }
    
    /**
     * Either argument may be null; both are still passed on and end up as null entries in the
     * variables map.
     */
    public ListOtherSourceFavoritesByUpdatedTimeLimitQuery(final String updatedAt, final Integer limit) {
        super();
        this.variables = new Variables(updatedAt, limit);
    }
    
    @Override
    public final String operationId() {
        return "93b72caf12ef1a2a2da08e843236fc592762e8757aa05e0558ba1f8438ced766";
    }
    
    @Override
    public final String queryDocument() {
        // Selects eleven fields of each record, in the same alphabetical order as
        // FavoriteItem.FIELDS. __typename is requested explicitly because the item constructor
        // rejects a missing one.
        return "query ListOtherSourceFavoritesByUpdatedTimeLimit($updatedAt: AWSDateTime, $limit: Int) {\n  listOtherSourceFavoritesByUpdatedTimeLimit(updatedAt: $updatedAt, limit: $limit) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }
    
    @Override
    public final ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new Data.Mapper on each call; parsing starts from Data.FIELDS, which holds the
        // single list field.
        return new Data.Mapper();
    }
    
    /**
     * Entry point for the builder, whose constructor is package-private.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    static {
        OPERATION_NAME = new OperationName() {
            @Override
            public final String name() {
                return "ListOtherSourceFavoritesByUpdatedTimeLimit";
            }
        };
    }
    
    /**
     * Builder fields start as null, so calling build without setting them gives a query with a
     * null updatedAt and a null limit.
     */
    public static final class Builder
    {
        public String updatedAt;
        public Integer limit;
        
        Builder() {
            super();
        }

        public Builder updatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public ListOtherSourceFavoritesByUpdatedTimeLimitQuery build() {
            return new ListOtherSourceFavoritesByUpdatedTimeLimitQuery(updatedAt, limit);
        }
    }
    
    /**
     * One record of the response list. Four fields (__typename, id, oid, userID) are required and
     * checked in the constructor, and the other seven may be null, matching the optional flags in
     * FIELDS. Every field is final, which is what lets toString and hashCode cache their results.
     */
    public static final class FavoriteItem
    {
        static final ResponseField[] FIELDS;
        final String typename;
        public final String createdAt;
        public final Integer deleted;
        public final String deletedUpdatedChapters;
        final String id;
        public final String lastUpdated;
        public final Integer msid;
        public final String oid;
        public final String updatedAt;
        public final String updatedChapters;
        final String userID;
        /**
         * The caches are volatile, so a value computed by one thread is seen by the others.
         * Because every field is final, a cached value never goes stale.
         */
        private volatile String toStringCache;
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;
        
        public FavoriteItem(final String typename, final String createdAt, final Integer deleted, final String deletedUpdatedChapters, final String id, final String lastUpdated, final Integer msid, final String oid, final String updatedAt, final String updatedChapters, final String userID) {
            super();
            // Each required field throws NullPointerException naming the GraphQL field when it is
            // absent. A response that lacks any of them fails at the first missing one, checked in
            // argument order, instead of yielding a partial item.
            if (typename == null) {
                throw new NullPointerException("__typename == null");
            }
            this.typename = typename;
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
            if (userID == null) {
                throw new NullPointerException("userID == null");
            }
            this.userID = userID;
        }
        
        @Override
        public final String toString() {
            // Two threads may race and both build the string; each builds the same text, so
            // whichever write lands holds the right value.
            if (this.toStringCache == null) {
                this.toStringCache = new StringBuilder().append("ListOtherSourceFavoritesByUpdatedTimeLimit{__typename=").append(this.typename).append(", createdAt=").append(this.createdAt).append(", deleted=").append(this.deleted).append(", deletedUpdatedChapters=").append(this.deletedUpdatedChapters).append(", id=").append(this.id).append(", lastUpdated=").append(this.lastUpdated).append(", msid=").append(this.msid).append(", oid=").append(this.oid).append(", updatedAt=").append(this.updatedAt).append(", updatedChapters=").append(this.updatedChapters).append(", userID=").append(this.userID).append("}").toString();
            }
            return this.toStringCache;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FavoriteItem) {
                final FavoriteItem favoriteItem = (FavoriteItem)o;
                // Required fields are compared with equals directly because the constructor
                // guarantees they are non-null. For nullable fields, two nulls count as equal.
                return this.typename.equals(favoriteItem.typename) && ((this.createdAt == null) ? (favoriteItem.createdAt == null) : this.createdAt.equals(favoriteItem.createdAt)) && ((this.deleted == null) ? (favoriteItem.deleted == null) : this.deleted.equals(favoriteItem.deleted)) && ((this.deletedUpdatedChapters == null) ? (favoriteItem.deletedUpdatedChapters == null) : this.deletedUpdatedChapters.equals(favoriteItem.deletedUpdatedChapters)) && this.id.equals(favoriteItem.id) && ((this.lastUpdated == null) ? (favoriteItem.lastUpdated == null) : this.lastUpdated.equals(favoriteItem.lastUpdated)) && ((this.msid == null) ? (favoriteItem.msid == null) : this.msid.equals(favoriteItem.msid)) && this.oid.equals(favoriteItem.oid) && ((this.updatedAt == null) ? (favoriteItem.updatedAt == null) : this.updatedAt.equals(favoriteItem.updatedAt)) && ((this.updatedChapters == null) ? (favoriteItem.updatedChapters == null) : this.updatedChapters.equals(favoriteItem.updatedChapters)) && this.userID.equals(favoriteItem.userID);
            }
            return false;
        }
        
        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds the fields from left to right: start with 1000003, XOR in a field's hash
                // (0 for null), multiply by 1000003, and repeat, with no multiply after userID.
                // Int overflow simply wraps around.
                this.hashCodeCache = 1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 * (1000003 ^ this.typename.hashCode()) ^ ((this.createdAt == null) ? 0 : this.createdAt.hashCode())) ^ ((this.deleted == null) ? 0 : this.deleted.hashCode())) ^ ((this.deletedUpdatedChapters == null) ? 0 : this.deletedUpdatedChapters.hashCode())) ^ this.id.hashCode()) ^ ((this.lastUpdated == null) ? 0 : this.lastUpdated.hashCode())) ^ ((this.msid == null) ? 0 : this.msid.hashCode())) ^ this.oid.hashCode()) ^ ((this.updatedAt == null) ? 0 : this.updatedAt.hashCode())) ^ ((this.updatedChapters == null) ? 0 : this.updatedChapters.hashCode())) ^ this.userID.hashCode();
                // A separate flag is needed because 0 is a possible hash and so cannot mark the
                // value as not yet computed.
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }
        
        static {
            // Mapper.read and Data's marshaller both rely on this index order, from 0 for
            // __typename through 10 for userID. The fourth argument is the optional flag, which is
            // false for the four required fields.
            FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList()) };
        }
        
        public static final class Mapper implements ResponseFieldMapper<FavoriteItem>
        {
            @Override
            public final FavoriteItem map(final ResponseReader responseReader) {
                return FavoriteItem.Mapper.read(responseReader);
            }
            
            public static FavoriteItem read(final ResponseReader responseReader) {
                // Reads FIELDS 0 to 10 in order. Custom-type values (the date-times, the JSON
                // fields and the id) are cast to String, so the adapters registered for those
                // types must produce strings or this throws ClassCastException.
                return new FavoriteItem(responseReader.readString(FavoriteItem.FIELDS[0]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[1]), responseReader.readInt(FavoriteItem.FIELDS[2]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[3]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[4]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[5]), responseReader.readInt(FavoriteItem.FIELDS[6]), responseReader.readString(FavoriteItem.FIELDS[7]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[8]), (String)responseReader.readCustomType((ResponseField.CustomTypeField)FavoriteItem.FIELDS[9]), responseReader.readString(FavoriteItem.FIELDS[10]));
            }
        }
    }
    
    /**
     * Root of the response: the query's single list field, which may be null because FIELDS marks
     * it optional.
     */
    public static final class Data implements Operation.Data
    {
        static final ResponseField[] FIELDS;
        public final List<FavoriteItem> items;
        private volatile String toStringCache;
        private volatile int hashCodeCache;
        private volatile boolean hashCodeComputed;
        
        public Data(final List<FavoriteItem> items) {
            super();
            this.items = items;
        }
        
        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(final ResponseWriter outputWriter) {
                    // Writes the list under Data.FIELDS[0]. Each element is cast back to
                    // FavoriteItem and written field by field, in the same index order that
                    // Mapper.read reads them.
                    outputWriter.writeList(Data.FIELDS[0], Data.this.items, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(final Object o, final ResponseWriter.ListItemWriter listItemWriter) {
                            final FavoriteItem favoriteItem = (FavoriteItem)o;
                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(final ResponseWriter itemWriter) {
                                    itemWriter.writeString(FavoriteItem.FIELDS[0], favoriteItem.typename);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[1], favoriteItem.createdAt);
                                    itemWriter.writeInt(FavoriteItem.FIELDS[2], favoriteItem.deleted);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[3], favoriteItem.deletedUpdatedChapters);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[4], favoriteItem.id);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[5], favoriteItem.lastUpdated);
                                    itemWriter.writeInt(FavoriteItem.FIELDS[6], favoriteItem.msid);
                                    itemWriter.writeString(FavoriteItem.FIELDS[7], favoriteItem.oid);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[8], favoriteItem.updatedAt);
                                    itemWriter.writeCustom((ResponseField.CustomTypeField)FavoriteItem.FIELDS[9], favoriteItem.updatedChapters);
                                    itemWriter.writeString(FavoriteItem.FIELDS[10], favoriteItem.userID);
                                }
                            });
                        }
                    });
                }
            };
        }
        
        @Override
        public final String toString() {
            if (this.toStringCache == null) {
                // Built once and cached; the list's own toString renders each item through
                // FavoriteItem.toString.
                this.toStringCache = new StringBuilder().append("Data{listOtherSourceFavoritesByUpdatedTimeLimit=").append(this.items).append("}").toString();
            }
            return this.toStringCache;
        }
        
        @Override
        public final boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                final Data data = (Data)o;
                // Lists compare element by element through FavoriteItem.equals, and a null list
                // equals only another null list.
                return (this.items == null) ? (data.items == null) : this.items.equals(data.items);
            }
            return false;
        }
        
        @Override
        public final int hashCode() {
            if (!this.hashCodeComputed) {
                // Operator precedence makes this (1000003 * 1) ^ itemsHash, so for a null list the
                // result is 1000003 ^ 0 = 1000003.
                this.hashCodeCache = (1000003 * 1 ^ ((this.items == null) ? 0 : this.items.hashCode()));
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }
        
        static {
            // Field arguments are bound to the query variables of the same name
            final UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(2);
            // Each argument entry is itself a two-key map of kind and variableName. limit is added
            // before updatedAt, and build makes each map unmodifiable.
            final UnmodifiableMapBuilder<String, Object> limitArgument = new UnmodifiableMapBuilder<>(2);
            limitArgument.put("kind", "Variable");
            limitArgument.put("variableName", "limit");
            arguments.put("limit", limitArgument.build());
            final UnmodifiableMapBuilder<String, Object> updatedAtArgument = new UnmodifiableMapBuilder<>(2);
            updatedAtArgument.put("kind", "Variable");
            updatedAtArgument.put("variableName", "updatedAt");
            arguments.put("updatedAt", updatedAtArgument.build());
            // The root field is a nullable list keyed by the same name the query document uses, so
            // the reader finds it in the response under that key.
            FIELDS = new ResponseField[] { ResponseField.forList("listOtherSourceFavoritesByUpdatedTimeLimit", "listOtherSourceFavoritesByUpdatedTimeLimit", arguments.build(), true, Collections.emptyList()) };
        }
        
        public static final class Mapper implements ResponseFieldMapper<Data>
        {
            final FavoriteItem.Mapper itemMapper;
            
            public Mapper() {
                super();
                this.itemMapper = new FavoriteItem.Mapper();
            }
            
            @Override
            public final Data map(final ResponseReader responseReader) {
                // readList calls the list reader once per element. Each element is read as a
                // nested object and parsed by the static FavoriteItem.Mapper.read.
                return new Data(responseReader.readList(Data.FIELDS[0], new ResponseReader.ListReader() {
                    @Override
                    public final Object read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final Object read(final ResponseReader itemReader) {
                                return FavoriteItem.Mapper.read(itemReader);
                            }
                        });
                    }
                }));
            }
        }
    }
    
    /**
     * Holds the two query arguments. The same values are kept as fields for the marshaller and in
     * an insertion-ordered map for valueMap, with updatedAt first.
     */
    public static final class Variables extends Operation.Variables
    {
        private final String updatedAt;
        private final Integer limit;
        private final transient Map<String, Object> valueMap;
        
        Variables(final String updatedAt, final Integer limit) {
            super();
            this.valueMap = new LinkedHashMap<String, Object>();
            this.updatedAt = updatedAt;
            this.limit = limit;
            // Nulls are stored as values, so both keys are always present in the map.
            this.valueMap.put("updatedAt", updatedAt);
            this.valueMap.put("limit", limit);
        }
        
        @Override
        public final Map<String, Object> valueMap() {
            // The map is wrapped read-only, so callers cannot change the arguments the query was
            // built with.
            return Collections.unmodifiableMap(this.valueMap);
        }
        
        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(final InputFieldWriter inputFieldWriter) throws IOException {
                    // Writes both arguments by name, in the same order as the map; either one may
                    // be null.
                    inputFieldWriter.writeString("updatedAt", Variables.this.updatedAt);
                    inputFieldWriter.writeInt("limit", Variables.this.limit);
                }
            };
        }
    }
}
