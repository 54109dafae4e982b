/*
 * Describes one GraphQL mutation for the Apollo client that deletes favorites for a list of series
 * ids and maps the returned records. The caller's list goes into Variables, which exposes it both
 * as a name-to-value map and as a marshaller writing it as a string list under seriesOIDs. The
 * client sends these with queryDocument. Data.Mapper reads the deleteFavorites list and builds
 * each element through DeleteFavorite.Mapper.mapResponse. DeleteFavorite and Data are immutable
 * value types whose marshallers, mappers and FIELDS arrays share one index order; their toString
 * and hashCode results are cached on first use.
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
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;

public final class DeleteFavoritesMutation implements Mutation {

  /**
   * Constant name returned by name(); it matches the operation name inside queryDocument.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteFavorites";
    }
  };
  private final Variables variables;

  /**
   * A null list is rejected with NullPointerException; items are not checked, in line with the
   * [String]! variable type, where elements may be null.
   */
  public DeleteFavoritesMutation(List<String> seriesOIDs) {
    if (seriesOIDs == null) {
      throw new NullPointerException(String.valueOf("seriesOIDs == null"));
    }
    this.variables = new Variables(seriesOIDs);
  }

  @Override
  public String operationId() {
    // Fixed identifier returned as-is; nothing here computes it from queryDocument, so the two are
    // not tied together at runtime.
    return "5df4ee5cf6e7b2231ac388c507c6e81e5d89a13c9a76c50e69b751d750b48894";
  }

  @Override
  public String queryDocument() {
    // Each field selected under deleteFavorites has a same-named entry in DeleteFavorite.FIELDS,
    // eleven in all, and the response is read by those names. Adding or removing a field here
    // therefore means changing FIELDS, the constructor, the marshaller and mapResponse together.
    return "mutation DeleteFavorites($seriesOIDs: [String]!) {\n"
        + "  deleteFavorites(seriesOIDs: $seriesOIDs) {\n"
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
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Returns the same object; anything that is not this class's Data fails with
    // ClassCastException.
    return (Data) data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, and transient marks the map to be skipped by Java
     * serialization. It holds the same list reference as seriesOIDs, so later changes to the
     * caller's list show in both.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final List<String> seriesOIDs;

    Variables(List<String> seriesOIDs) {
      this.seriesOIDs = seriesOIDs;
      valueMap.put("seriesOIDs", seriesOIDs);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Writes one string per element in list order; an empty list produces an empty list
              // value.
              for (String $item : seriesOIDs) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }
  }

  public static final class Builder {
    public List<String> seriesOIDs;

    Builder() {
    }

  }

  public static final class DeleteFavorite {
    /**
     * Index order here is the contract shared by the marshaller and mapResponse: 0 is __typename
     * and 10 is userID. The nullable flag is false only for __typename, id, oid and userID, the
     * same four the constructor rejects when null. The custom-typed fields are held as String.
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
    final String userID;
    /**
     * Lazy caches for toString and hashCode; the fields they derive from are final, so a cached
     * value never goes stale.
     */
    private volatile String toStringCache;

    private volatile int hashCodeValue;

    /**
     * Set after hashCodeValue is written, and both are volatile, so a thread that sees true also
     * sees the stored value. Two racing threads may both compute the hash, and both get the same
     * number.
     */
    private volatile boolean hashCodeComputed;

    public DeleteFavorite(String typename, String createdAt,
                          Integer deleted, String deletedUpdatedChapters,
                          String id, String lastUpdated,
                          Integer msid, String oid,
                          String updatedAt, String updatedChapters,
                          String userID) {
      // Required fields are checked in the order __typename, id, oid, userID, so when several are
      // null the exception names the first of these.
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
     * Writes every field at its FIELDS index; the casts to CustomTypeField hold because indexes 1,
     * 3, 4, 5, 8 and 9 were built with forCustomType.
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
          writer.writeString(FIELDS[10], userID);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "DeleteFavorite{"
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
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFavorite) {
        DeleteFavorite that = (DeleteFavorite) o;
        // Required fields are compared directly because the constructor guarantees them non-null;
        // optional ones treat two nulls as equal.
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
            && this.userID.equals(that.userID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and then XORs in a field hash, with null counting as 0,
        // so field order changes the result; products wrap under Java int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (deleted == null) ? 0 : deleted.hashCode();
        h *= 1000003;
        h ^= (deletedUpdatedChapters == null) ? 0 : deletedUpdatedChapters.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (lastUpdated == null) ? 0 : lastUpdated.hashCode();
        h *= 1000003;
        h ^= (msid == null) ? 0 : msid.hashCode();
        h *= 1000003;
        h ^= oid.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= (updatedChapters == null) ? 0 : updatedChapters.hashCode();
        h *= 1000003;
        h ^= userID.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteFavorite> {
      @Override
      public DeleteFavorite map(ResponseReader reader) {
        // Delegates to the static mapResponse, so both entry points build objects the same way.
        return mapResponse(reader);
      }

      /**
       * Static so Data.Mapper can call it for each list element without an instance. It reads in
       * FIELDS order; if the reader yields null for __typename, id, oid or userID, the constructor
       * throws NullPointerException.
       */
      public static DeleteFavorite mapResponse(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Integer deleted = reader.readInt(FIELDS[2]);
        final String deletedUpdatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String lastUpdated = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Integer msid = reader.readInt(FIELDS[6]);
        final String oid = reader.readString(FIELDS[7]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final String updatedChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String userID = reader.readString(FIELDS[10]);
        return new DeleteFavorite(typename, createdAt, deleted, deletedUpdatedChapters, id, lastUpdated, msid, oid, updatedAt, updatedChapters, userID);
      }
    }
  }

  public static final class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      // The argument map takes the form seriesOIDs -> {kind: Variable, variableName: seriesOIDs},
      // telling Apollo that the field's argument is bound to the operation variable of that name
      // rather than to a literal.
      ResponseField[] fields = new ResponseField[1];
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
      variable.put("kind", "Variable");
      variable.put("variableName", "seriesOIDs");
      Map<String, Object> variableMap = variable.build();
      arguments.put("seriesOIDs", variableMap);
      // Marked optional, so deleteFavorites may be null in Data.
      fields[0] = ResponseField.forList("deleteFavorites", "deleteFavorites", arguments.build(),
          true, Collections.emptyList());
      FIELDS = fields;
    }

    final List<DeleteFavorite> deleteFavorites;
    private volatile String toStringCache;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public Data(List<DeleteFavorite> deleteFavorites) {
      // Stores the list as given; a null list is handled by equals, hashCode and toString.
      this.deleteFavorites = deleteFavorites;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is cast to DeleteFavorite and written as a nested object through its own
          // marshaller.
          writer.writeList(FIELDS[0], deleteFavorites, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, final ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((DeleteFavorite) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
            + "deleteFavorites=" + deleteFavorites
            + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List.equals compares element by element, which calls DeleteFavorite.equals on each pair.
        return ((this.deleteFavorites == null) ? (that.deleteFavorites == null) : this.deleteFavorites.equals(that.deleteFavorites));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Example: with a null list, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
        h ^= (deleteFavorites == null) ? 0 : deleteFavorites.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final DeleteFavorite.Mapper favoriteMapper = new DeleteFavorite.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the list field, and for each item reads a nested object whose fields go through
        // DeleteFavorite.Mapper.mapResponse.
        final List<DeleteFavorite> deleteFavorites = reader.readList(FIELDS[0], new ResponseReader.ListReader<DeleteFavorite>() {
          @Override
          public DeleteFavorite read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DeleteFavorite>() {
              @Override
              public DeleteFavorite read(ResponseReader reader) {
                return DeleteFavorite.Mapper.mapResponse(reader);
              }
            });
          }
        });
        return new Data(deleteFavorites);
      }
    }
  }
}
