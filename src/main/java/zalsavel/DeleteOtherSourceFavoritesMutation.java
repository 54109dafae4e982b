/*
 * Builds and parses one GraphQL mutation for the Apollo Android runtime: it sends a required list
 * of series OID strings and reads back a list of favorite records. A caller creates it through
 * builder() or the constructor, which wraps the list in DeleteFavoritesVariables; that object
 * supplies both the variable map and the marshaller that writes "seriesOIDs" as a string list. On
 * response, responseFieldMapper() hands Apollo a DataMapper, which reads the
 * "deleteOtherSourceFavorites" list item by item into immutable DeleteFavoriteItem values.
 * DeleteFavoritesData.marshaller() writes the same fields back in the same order. Each reader and
 * writer indexes the shared static FIELDS arrays by position.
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

/**
 * Implements Apollo's Mutation contract; the only per-instance state is the variables object, so
 * instances are immutable once constructed.
 */
public final class DeleteOtherSourceFavoritesMutation implements Mutation {
    /**
     * One shared anonymous OperationName returned by name(); its string matches the operation name
     * declared in queryDocument().
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public final String name() {
            return "DeleteOtherSourceFavorites";
        }
    };
    /**
     * Set once in the constructor after the null check, so it is never null.
     */
    private final DeleteFavoritesVariables variables;

    /**
     * Immutable value for one returned favorite record; __typename, id, oid and userID are
     * required and checked in the constructor, while every other field may be null.
     */
    public static final class DeleteFavoriteItem {
        /**
         * Index order is a contract: fromReader and the marshaller in DeleteFavoritesData both
         * address these entries by position 0 to 10, so inserting or reordering an entry shifts
         * both. The false/true argument is the nullable flag, false only for __typename, id, oid
         * and userID. The AWSDATETIME, AWSJSON and ID custom types are all carried as String in
         * this class.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("deleted", "deleted", null, true, Collections.emptyList()), ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()), ResponseField.forString("oid", "oid", null, false, Collections.emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()), ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forString("userID", "userID", null, false, Collections.emptyList())};
        /**
         * Memo fields for hashCode and toString; if two threads race, each computes the same value
         * from final fields, so whichever write lands last makes no difference.
         */
        private volatile int cachedHashCode;
        private volatile String cachedToString;
        final String createdAt;
        final Integer deleted;
        final String deletedUpdatedChapters;
        final String id;
        final String lastUpdated;
        final Integer msid;
        final String oid;
        final String typename;
        final String updatedAt;
        final String updatedChapters;
        final String userID;
        /**
         * Flags whether cachedHashCode holds a computed value; a separate flag is needed because 0
         * is itself a valid hash.
         */
        private volatile boolean hashCodeMemoized;

        /**
         * Adapter exposing fromReader through Apollo's ResponseFieldMapper interface.
         */
        public static final class DeleteFavoriteItemMapper implements ResponseFieldMapper {
            @Override
            public final Object map(ResponseReader responseReader) {
                return fromReader(responseReader);
            }

            /**
             * Reads the eleven fields in FIELDS order, which also matches the constructor's
             * parameter order. Custom-type values are cast to String, so a custom type adapter
             * that yields another type fails here with ClassCastException. A missing required
             * field surfaces as the constructor's NullPointerException.
             */
            public static DeleteFavoriteItem fromReader(ResponseReader responseReader) {
                return new DeleteFavoriteItem(responseReader.readString(DeleteFavoriteItem.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[1]), responseReader.readInt(DeleteFavoriteItem.FIELDS[2]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[3]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[4]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[5]), responseReader.readInt(DeleteFavoriteItem.FIELDS[6]), responseReader.readString(DeleteFavoriteItem.FIELDS[7]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[8]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[9]), responseReader.readString(DeleteFavoriteItem.FIELDS[10]));
            }
        }

        /**
         * Stores the values as given; the four required fields throw NullPointerException naming
         * the field when null, and the others are accepted as null.
         */
        public DeleteFavoriteItem(String typename, String createdAt, Integer deleted, String deletedUpdatedChapters, String id, String lastUpdated, Integer msid, String oid, String updatedAt, String updatedChapters, String userID) {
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

        /**
         * Built on the first call and reused afterwards; safe to cache because every field is
         * final.
         */
        @Override
        public final String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = new StringBuilder("DeleteOtherSourceFavorite{__typename=").append(this.typename).append(", createdAt=").append(this.createdAt).append(", deleted=").append(this.deleted).append(", deletedUpdatedChapters=").append(this.deletedUpdatedChapters).append(", id=").append(this.id).append(", lastUpdated=").append(this.lastUpdated).append(", msid=").append(this.msid).append(", oid=").append(this.oid).append(", updatedAt=").append(this.updatedAt).append(", updatedChapters=").append(this.updatedChapters).append(", userID=").append(this.userID).append("}").toString();
            }
            return this.cachedToString;
        }

        /**
         * Required fields are compared with equals directly since the constructor guarantees they
         * are non-null; each nullable field counts as equal only when both sides are null or both
         * are equal.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof DeleteFavoriteItem) {
                DeleteFavoriteItem deleteFavoriteItem = (DeleteFavoriteItem) obj;
                if (!(this.typename.equals(deleteFavoriteItem.typename) && (this.createdAt == null ? deleteFavoriteItem.createdAt == null : this.createdAt.equals(deleteFavoriteItem.createdAt)) && (this.deleted == null ? deleteFavoriteItem.deleted == null : this.deleted.equals(deleteFavoriteItem.deleted)) && (this.deletedUpdatedChapters == null ? deleteFavoriteItem.deletedUpdatedChapters == null : this.deletedUpdatedChapters.equals(deleteFavoriteItem.deletedUpdatedChapters)) && this.id.equals(deleteFavoriteItem.id) && (this.lastUpdated == null ? deleteFavoriteItem.lastUpdated == null : this.lastUpdated.equals(deleteFavoriteItem.lastUpdated)) && (this.msid == null ? deleteFavoriteItem.msid == null : this.msid.equals(deleteFavoriteItem.msid)) && this.oid.equals(deleteFavoriteItem.oid) && (this.updatedAt == null ? deleteFavoriteItem.updatedAt == null : this.updatedAt.equals(deleteFavoriteItem.updatedAt)) && (this.updatedChapters == null ? deleteFavoriteItem.updatedChapters == null : this.updatedChapters.equals(deleteFavoriteItem.updatedChapters)) && this.userID.equals(deleteFavoriteItem.userID))) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * Computed once, then served from cachedHashCode; it covers the same eleven fields as
         * equals, so equal items always hash equally.
         */
        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // Each step XORs the next field's hash into the running value and multiplies by
                // 1000003, with a null field contributing 0. For example, a nullable field that
                // changes from null to a value with hash 5 flips the low bits of that step before
                // the next multiply spreads the change.
                int hashCode = (((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 1000003) ^ (this.deleted == null ? 0 : this.deleted.hashCode())) * 1000003) ^ (this.deletedUpdatedChapters == null ? 0 : this.deletedUpdatedChapters.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003) ^ (this.lastUpdated == null ? 0 : this.lastUpdated.hashCode())) * 1000003;
                int hashCode2 = (this.msid == null ? 0 : this.msid.hashCode()) ^ hashCode;
                hashCode2 = ((hashCode2 * 1000003) ^ this.oid.hashCode()) * 1000003;
                hashCode2 = ((((this.updatedAt == null ? 0 : this.updatedAt.hashCode()) ^ hashCode2) * 1000003) ^ (this.updatedChapters == null ? 0 : this.updatedChapters.hashCode())) * 1000003;
                // The constructor rejects a null userID, so this branch always runs: hashCode is
                // overwritten with userID's hash and XORed into hashCode2 as the final step,
                // without a trailing multiply.
                if (this.userID != null) {
                    hashCode = this.userID.hashCode();
                }
                this.cachedHashCode = hashCode2 ^ hashCode;
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Root data for the response; favorites is null when the server returns null for the list,
     * which FIELDS marks as nullable.
     */
    public static final class DeleteFavoritesData implements Operation.Data {
        static final ResponseField[] FIELDS;
        final List<DeleteFavoriteItem> favorites;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeMemoized;
        private volatile String cachedToString;

        // Field arguments: seriesOIDs is bound to the operation variable of the same name.
        static {
            // Builds the argument map {"seriesOIDs": {"kind": "Variable", "variableName":
            // "seriesOIDs"}}, which tells Apollo to take the argument from the operation's
            // variables rather than from a literal. The builder capacities 1 and 2 match the
            // entries added.
            UnmodifiableMapBuilder argumentsBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder variableBuilder = new UnmodifiableMapBuilder<>(2);
            variableBuilder.put("kind", "Variable");
            variableBuilder.put("variableName", "seriesOIDs");
            argumentsBuilder.put("seriesOIDs", variableBuilder.build());
            FIELDS = new ResponseField[]{ResponseField.forList("deleteOtherSourceFavorites", "deleteOtherSourceFavorites", argumentsBuilder.build(), true, Collections.emptyList())};
        }

        /**
         * Turns a response reader into DeleteFavoritesData by reading the single list field.
         */
        public static final class DataMapper implements ResponseFieldMapper {
            final DeleteFavoriteItem.DeleteFavoriteItemMapper itemMapper = new DeleteFavoriteItem.DeleteFavoriteItemMapper();

            @Override
            public final Object map(ResponseReader responseReader) {
                // Each list element is read as a nested object and built by
                // DeleteFavoriteItemMapper.fromReader, so list order follows the response order.
                return new DeleteFavoritesData(responseReader.readList(DeleteFavoritesData.FIELDS[0], new ResponseReader.ListReader() {
                    @Override
                    public final Object read(ResponseReader.ListItemReader listItemReader) {
                        return (DeleteFavoriteItem) listItemReader.readObject(new ResponseReader.ObjectReader() {
                            @Override
                            public final Object read(ResponseReader responseReader) {
                                return DeleteFavoriteItem.DeleteFavoriteItemMapper.fromReader(responseReader);
                            }
                        });
                    }
                }));
            }
        }

        /**
         * Keeps the passed list reference itself; the class never alters it, but a caller holding
         * the list can.
         */
        public DeleteFavoritesData(List<DeleteFavoriteItem> list) {
            this.favorites = list;
        }

        /**
         * Mirrors the read path: it writes the list under FIELDS[0] and each item's eleven fields
         * in the same index order used by fromReader.
         */
        @Override
        public final ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeList(DeleteFavoritesData.FIELDS[0], DeleteFavoritesData.this.favorites, new ResponseWriter.ListWriter() {
                        @Override
                        public final void write(Object obj, ResponseWriter.ListItemWriter listItemWriter) {
                            final DeleteFavoriteItem deleteFavoriteItem = (DeleteFavoriteItem) obj;
                            listItemWriter.writeObject(new ResponseFieldMarshaller() {
                                @Override
                                public final void marshal(ResponseWriter responseWriter) {
                                    // Writes run in FIELDS index order with the matching writer
                                    // per type: strings for indexes 0, 7 and 10, ints for 2 and 6,
                                    // and custom types for the rest.
                                    responseWriter.writeString(DeleteFavoriteItem.FIELDS[0], deleteFavoriteItem.typename);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[1], deleteFavoriteItem.createdAt);
                                    responseWriter.writeInt(DeleteFavoriteItem.FIELDS[2], deleteFavoriteItem.deleted);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[3], deleteFavoriteItem.deletedUpdatedChapters);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[4], deleteFavoriteItem.id);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[5], deleteFavoriteItem.lastUpdated);
                                    responseWriter.writeInt(DeleteFavoriteItem.FIELDS[6], deleteFavoriteItem.msid);
                                    responseWriter.writeString(DeleteFavoriteItem.FIELDS[7], deleteFavoriteItem.oid);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[8], deleteFavoriteItem.updatedAt);
                                    responseWriter.writeCustom((ResponseField.CustomTypeField) DeleteFavoriteItem.FIELDS[9], deleteFavoriteItem.updatedChapters);
                                    responseWriter.writeString(DeleteFavoriteItem.FIELDS[10], deleteFavoriteItem.userID);
                                }
                            });
                        }
                    });
                }
            };
        }

        @Override
        public final String toString() {
            if (this.cachedToString == null) {
                // Delegates to the list's own toString, which prints each item through
                // DeleteFavoriteItem.toString.
                this.cachedToString = new StringBuilder("Data{deleteOtherSourceFavorites=").append(this.favorites).append("}").toString();
            }
            return this.cachedToString;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof DeleteFavoritesData) {
                DeleteFavoritesData deleteFavoritesData = (DeleteFavoritesData) obj;
                // Null-safe comparison: two instances are equal when both lists are null or the
                // lists are equal element by element.
                if (this.favorites != null ? !this.favorites.equals(deleteFavoritesData.favorites) : deleteFavoritesData.favorites != null) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!this.hashCodeMemoized) {
                // Example: a null list gives 0 ^ 1000003 = 1000003.
                this.cachedHashCode = (this.favorites == null ? 0 : this.favorites.hashCode()) ^ 1000003;
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }
    }

    /**
     * Holds the single required variable. valueMap is insertion-ordered and marked transient, so
     * it is left out of default Java serialization.
     */
    public static final class DeleteFavoritesVariables extends Operation.Variables {
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final List<String> seriesOIDs;

        /**
         * Package-private; the mutation constructor is the only caller, and it rejects a null list
         * before reaching here.
         */
        DeleteFavoritesVariables(List<String> list) {
            this.seriesOIDs = list;
            this.valueMap.put("seriesOIDs", list);
        }

        @Override
        public final Map<String, Object> valueMap() {
            // Returns a read-only view of the live map rather than a snapshot.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public final InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public final void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Iterates the stored list when marshal runs, so the strings written are
                    // whatever the list holds at that moment, one writeString per element in list
                    // order.
                    inputFieldWriter.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
                        @Override
                        public final void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (String seriesOID : DeleteFavoritesVariables.this.seriesOIDs) {
                                listItemWriter.writeString(seriesOID);
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Mutable builder with a public field; build() passes whatever seriesOIDs holds at that
     * moment.
     */
    public static final class DeleteFavoritesBuilder {
        public List<String> seriesOIDs;

        DeleteFavoritesBuilder() {
        }

        public DeleteFavoritesBuilder seriesOIDs(List<String> seriesOIDs) {
            this.seriesOIDs = seriesOIDs;
            return this;
        }

        public DeleteOtherSourceFavoritesMutation build() {
            // If seriesOIDs was never set, it is still null here and the mutation constructor
            // throws NullPointerException.
            return new DeleteOtherSourceFavoritesMutation(seriesOIDs);
        }
    }

    /**
     * Returns the parsed data unchanged, cast to this operation's data type; any other Data type
     * throws ClassCastException.
     */
    @Override
    public final Object wrapData(Operation.Data data) {
        return (DeleteFavoritesData) data;
    }

    @Override
    public final Operation.Variables variables() {
        return this.variables;
    }

    /**
     * Rejects a null list with a NullPointerException naming seriesOIDs; an empty list is accepted
     * and sent as an empty list.
     */
    public DeleteOtherSourceFavoritesMutation(List<String> list) {
        if (list == null) {
            throw new NullPointerException(String.valueOf("seriesOIDs == null"));
        }
        this.variables = new DeleteFavoritesVariables(list);
    }

    @Override
    public final String operationId() {
        // Returned as a fixed string constant, with nothing computed at runtime.
        return "007d7ea80f35847559e5a1d54a7d576718c9378e0881af1d0880cf0e341212fd";
    }

    @Override
    public final String queryDocument() {
        // The selection set lists the same eleven field names, in the same order, as
        // DeleteFavoriteItem.FIELDS, and declares $seriesOIDs as a required list whose elements
        // may be null.
        return "mutation DeleteOtherSourceFavorites($seriesOIDs: [String]!) {\n  deleteOtherSourceFavorites(seriesOIDs: $seriesOIDs) {\n    __typename\n    createdAt\n    deleted\n    deletedUpdatedChapters\n    id\n    lastUpdated\n    msid\n    oid\n    updatedAt\n    updatedChapters\n    userID\n  }\n}";
    }

    @Override
    public final ResponseFieldMapper<DeleteFavoritesData> responseFieldMapper() {
        // Returns a fresh mapper on each call; the mapper holds no per-response state.
        return new DeleteFavoritesData.DataMapper();
    }

    public static DeleteFavoritesBuilder builder() {
        return new DeleteFavoritesBuilder();
    }

    @Override
    public final OperationName name() {
        return OPERATION_NAME;
    }
}
