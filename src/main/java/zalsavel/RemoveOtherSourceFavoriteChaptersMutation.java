/*
 * Defines a GraphQL mutation for the Apollo client that sends a list of chapter OIDs and a series
 * OID, and turns the reply into typed objects. The constructor or Builder null-checks both inputs
 * and wraps them in Variables. Variables serializes the list first, then the string, and also
 * exposes them by name through valueMap. On the reply, DataMapper reads the one nullable object
 * field and hands it to RemovedChaptersResult.ResultMapper.readFrom, which reads the eleven
 * selected fields in FIELDS order. Data.marshaller writes the same fields back in the same order.
 * Both value classes cache toString and hashCode after the first call.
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
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

/**
 * Immutable once built: the only state is the Variables created in the constructor, and the
 * mutation and response types are both Data, so no wrapping step is needed.
 */
public final class RemoveOtherSourceFavoriteChaptersMutation implements Mutation<RemoveOtherSourceFavoriteChaptersMutation.Data,
    RemoveOtherSourceFavoriteChaptersMutation.Data, RemoveOtherSourceFavoriteChaptersMutation.Variables> {
  /**
   * One shared instance, returned by name() for every mutation of this class.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "RemoveOtherSourceFavoriteChapters";
    }
  };

  private final Variables variables;

  /**
   * Returns its argument unchanged, because the mutation's wrapped and unwrapped data types are
   * both Data.
   */
  @Override
  public final Data wrapData(final Data data) {
    return (Data) data;
  }

  @Override
  public final Variables variables() {
    return variables;
  }

  /**
   * Both arguments are required. Builder.build() also ends here, so a Builder with either value
   * left unset throws NullPointerException at build time. An empty list passes the check.
   */
  public RemoveOtherSourceFavoriteChaptersMutation(final List<String> chapterOIDs, final String seriesOID) {
    if (chapterOIDs == null) {
      throw new NullPointerException(String.valueOf("chapterOIDs == null"));
    } else if (seriesOID == null) {
      throw new NullPointerException(String.valueOf("seriesOID == null"));
    }
    variables = new Variables(chapterOIDs, seriesOID);
  }

  @Override
  public final String operationId() {
    // A fixed identifier string sent with the operation. It is not computed here, so editing
    // queryDocument does not change it.
    return "cdb1a017a4662c1ce59a2498d2b41d2cb5343cfa62a4e3973f7b65a3952e485e";
  }

  @Override
  public final String queryDocument() {
    // The selection set lists exactly the eleven fields in RemovedChaptersResult.FIELDS. Adding a
    // field here also needs a FIELDS entry, a constructor parameter and a read step in readFrom,
    // or the value is never stored.
    return "mutation RemoveOtherSourceFavoriteChapters($chapterOIDs: [String]!, $seriesOID: String!) {\n"
        + "  removeOtherSourceFavoriteChapters(chapterOIDs: $chapterOIDs, seriesOID: $seriesOID) {\n"
        + "    __typename\n" + "    createdAt\n" + "    deleted\n" + "    deletedUpdatedChapters\n"
        + "    id\n" + "    lastUpdated\n" + "    msid\n" + "    oid\n" + "    updatedAt\n"
        + "    updatedChapters\n" + "    userID\n" + "  }\n" + "}";
  }

  @Override
  public final ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is made on each call and holds no per-response state.
    return new Data.DataMapper();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Carries the two operation variables in two forms: fields for marshaller() and a name-keyed map
   * for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final List<String> chapterOIDs;

    private final String seriesOID;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() iterates chapterOIDs before seriesOID.
     * The map is transient, so it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The list reference is stored as given, with no copy. Later changes the caller makes to that
     * list show up in both the marshalled input and valueMap().
     */
    Variables(final List<String> chapterOIDs, final String seriesOID) {
      this.chapterOIDs = chapterOIDs;
      this.seriesOID = seriesOID;
      valueMap.put("chapterOIDs", chapterOIDs);
      valueMap.put("seriesOID", seriesOID);
    }

    @Override
    public final InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public final void marshal(final InputFieldWriter inputFieldWriter) throws IOException {
          // Each list element is written through the item writer in iteration order, so the sent
          // array keeps the caller's list order and any duplicates.
          inputFieldWriter.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public final void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String chapterOID : Variables.this.chapterOIDs) {
                listItemWriter.writeString(chapterOID);
              }
            }
          });
          // Written after the list, matching the order in which the variables are declared in the
          // query document.
          inputFieldWriter.writeString("seriesOID", Variables.this.seriesOID);
        }
      };
    }

    @Override
    public final Map<String, Object> valueMap() {
      // The wrapper blocks callers from changing the map, but the list it holds is still the
      // caller's own list.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Holds the single root field of the reply. The value is null when the reply carries no object
   * for it.
   */
  public static final class Data implements Operation.Data {
    /**
     * One entry, built in the static block because its argument map needs several steps.
     */
    static final ResponseField[] FIELDS;

    final RemovedChaptersResult removeOtherSourceFavoriteChapters;

    /**
     * The volatile caches let threads see a finished value. Two threads may both compute it, but
     * the fields are final, so they get the same result.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    static {
      // Each argument maps to a {"kind": "Variable", "variableName": ...} entry, so the field's
      // arguments point at the operation variables rather than at literal values.
      final UnmodifiableMapBuilder<String, Object> builder = new UnmodifiableMapBuilder<>(2);
      final UnmodifiableMapBuilder<String, Object> chapterOIDsArgument = new UnmodifiableMapBuilder<>(2);
      chapterOIDsArgument.put("kind", "Variable");
      chapterOIDsArgument.put("variableName", "chapterOIDs");
      final Map<String, Object> content = chapterOIDsArgument.build();
      builder.put("chapterOIDs", content);
      final UnmodifiableMapBuilder<String, Object> seriesOIDArgument = new UnmodifiableMapBuilder<>(2);
      seriesOIDArgument.put("kind", "Variable");
      seriesOIDArgument.put("variableName", "seriesOID");
      final Map<String, Object> content1 = seriesOIDArgument.build();
      builder.put("seriesOID", content1);
      // The nullable flag is true, so a null object in the reply is accepted and stored as null.
      FIELDS = new ResponseField[] {
          ResponseField.forObject("removeOtherSourceFavoriteChapters", "removeOtherSourceFavoriteChapters",
                           builder.build(), true,
                           Collections.emptyList()),};
    }

    public Data(final RemovedChaptersResult removeOtherSourceFavoriteChapters) {
      this.removeOtherSourceFavoriteChapters = removeOtherSourceFavoriteChapters;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public final void marshal(final ResponseWriter writer) {
          // Writes a null object when the field is absent. Otherwise a nested marshaller writes
          // the eleven subfields.
          writer.writeObject(Data.FIELDS[0], removeOtherSourceFavoriteChapters != null
              ?
              new ResponseFieldMarshaller() {
                @Override
                public final void marshal(ResponseWriter writer) {
                  final RemovedChaptersResult removedChapters =
                      removeOtherSourceFavoriteChapters;
                  // Writes go by FIELDS index 0 to 10. The custom-type casts hold only while
                  // indices 1, 3, 4, 5, 8 and 9 stay forCustomType entries; reordering FIELDS
                  // without updating these indices throws ClassCastException.
                  writer
                      .writeString(RemovedChaptersResult.FIELDS[0], removedChapters.typename);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[1],
                           removedChapters.createdAt);
                  writer.writeInt(RemovedChaptersResult.FIELDS[2], removedChapters.deleted);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[3],
                           removedChapters.deletedUpdatedChapters);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[4],
                           removedChapters.id);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[5],
                           removedChapters.lastUpdated);
                  writer.writeInt(RemovedChaptersResult.FIELDS[6], removedChapters.msid);
                  writer.writeString(RemovedChaptersResult.FIELDS[7], removedChapters.oid);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[8],
                           removedChapters.updatedAt);
                  writer.writeCustom((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[9],
                           removedChapters.updatedChapters);
                  writer.writeString(RemovedChaptersResult.FIELDS[10], removedChapters.userID);
                }
              }
                  : null);
        }
      };
    }

    @Override
    public final String toString() {
      // Built on the first call and reused afterwards. This is correct only because the field it
      // prints is final.
      if (cachedToString == null) {
        cachedToString = "Data{"
            + "removeOtherSourceFavoriteChapters=" + removeOtherSourceFavoriteChapters + "}";
      }
      return cachedToString;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof Data) {
        final Data that = (Data) obj;
        // Equality depends only on the result object. Two Data values that both hold null are
        // equal.
        return (this.removeOtherSourceFavoriteChapters == null
            ? that.removeOtherSourceFavoriteChapters == null
            : this.removeOtherSourceFavoriteChapters.equals(that.removeOtherSourceFavoriteChapters));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // hashCodeComputed marks the cache as filled, so a real hash value of 0 is not recomputed.
      // Example: with a null result the hash is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int hashCode = 1;
        hashCode = hashCode * 1000003 ^ (removeOtherSourceFavoriteChapters == null
            ? 0
            : removeOtherSourceFavoriteChapters.hashCode());
        cachedHashCode = hashCode;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final RemovedChaptersResult.ResultMapper resultMapper = new RemovedChaptersResult.ResultMapper();

      @Override
      public final Data map(final ResponseReader responseFieldMapper) {
        // The inline ObjectReader passes the nested reader to the static readFrom. Per the field's
        // nullable flag, a missing object reaches the Data constructor as null.
        final RemovedChaptersResult removeOtherSourceFavoriteChapters = responseFieldMapper
            .readObject(FIELDS[0], new ResponseReader.ObjectReader<RemovedChaptersResult>() {
              @Override
              public final RemovedChaptersResult read(ResponseReader reader) {
                return RemovedChaptersResult.ResultMapper.readFrom(reader);
              }
            });
        return new Data(removeOtherSourceFavoriteChapters);
      }
    }
  }

  /**
   * Immutable result of the mutation. Four fields are required and the rest may be null.
   */
  public static final class RemovedChaptersResult {
    /**
     * The nullable flag is false only for __typename, id, oid and userID, the same four fields the
     * constructor rejects when null. Each index here is used by position in readFrom and in Data's
     * marshaller.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
        ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME,
                        Collections.emptyList()),
        ResponseField.forInt("deleted", "deleted", null, true,
                        Collections.emptyList()),
        ResponseField.forCustomType("deletedUpdatedChapters", "deletedUpdatedChapters", null, true,
                        CustomType.AWSJSON, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
                        Collections.emptyList()),
        ResponseField.forCustomType("lastUpdated", "lastUpdated", null, true, CustomType.AWSDATETIME,
                        Collections.emptyList()),
        ResponseField.forInt("msid", "msid", null, true,
                        Collections.emptyList()),
        ResponseField.forString("oid", "oid", null, false,
                        Collections.emptyList()),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME,
                        Collections.emptyList()),
        ResponseField.forCustomType("updatedChapters", "updatedChapters", null, true, CustomType.AWSJSON,
                        Collections.emptyList()),
        ResponseField.forString("userID", "userID", null, false,
                        Collections.emptyList()),};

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

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public RemovedChaptersResult(final String typename, final String createdAt,
                                 final Integer deleted, final String deletedUpdatedChapters,
                                 final String id, final String lastUpdated, final Integer msid,
                                 final String oid, final String updatedAt,
                                 final String updatedChapters, final String userID) {
      // Checks run in field order and stop at the first missing value. A reply lacking any of
      // these four makes readFrom throw instead of returning a partial object.
      if (typename == null) {
        throw new NullPointerException(String.valueOf("__typename == null"));
      } else if (id == null) {
        throw new NullPointerException(String.valueOf("id == null"));
      } else if (oid == null) {
        throw new NullPointerException(String.valueOf("oid == null"));
      } else if (userID == null) {
        throw new NullPointerException(String.valueOf("userID == null"));
      }

      this.typename = typename;
      this.createdAt = createdAt;
      this.deleted = deleted;
      this.deletedUpdatedChapters = deletedUpdatedChapters;
      this.id = id;
      this.lastUpdated = lastUpdated;
      this.msid = msid;
      this.oid = oid;
      this.updatedAt = updatedAt;
      this.updatedChapters = updatedChapters;
      this.userID = userID;
    }

    @Override
    public final String toString() {
      if (cachedToString == null) {
        cachedToString = "RemoveOtherSourceFavoriteChapters{"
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
      return cachedToString;
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (obj instanceof RemovedChaptersResult) {
        final RemovedChaptersResult that = (RemovedChaptersResult) obj;
        // The four required fields are compared with equals directly, which is correct because the
        // constructor guarantees they are non-null. The others use null-aware checks.
        return (this.typename.equals(that.typename))
            && ((this.createdAt == null)
            ? (that.createdAt == null)
            : this.createdAt.equals(that.createdAt))
            && ((this.deleted == null)
            ? (that.deleted == null)
            : this.deleted.equals(that.deleted))
            && ((this.deletedUpdatedChapters == null)
            ? (that.deletedUpdatedChapters == null)
            : this.deletedUpdatedChapters.equals(that.deletedUpdatedChapters))
            && (this.id.equals(that.id))
            && ((this.lastUpdated == null)
            ? (that.lastUpdated == null)
            : this.lastUpdated.equals(that.lastUpdated))
            && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
            && (this.oid.equals(that.oid)) && ((this.updatedAt == null)
            ? (that.updatedAt == null)
            : this.updatedAt.equals(that.updatedAt))
            && ((this.updatedChapters == null)
            ? (that.updatedChapters == null)
            : this.updatedChapters.equals(that.updatedChapters))
            && (this.userID.equals(that.userID));
      }
      return false;
    }

    @Override
    public final int hashCode() {
      if (!hashCodeComputed) {
        int hashCode = 1;
        // Each step multiplies the running value by 1000003, letting int overflow wrap, then XORs
        // in the next field's hash, with 0 for null. The fields come in the same order used by
        // equals.
        hashCode = hashCode * 1000003 ^ typename.hashCode();
        hashCode = hashCode * 1000003 ^ (createdAt == null ? 0 : createdAt.hashCode());
        hashCode = hashCode * 1000003 ^ (deleted == null ? 0 : deleted.hashCode());
        hashCode =
            hashCode * 1000003 ^ (deletedUpdatedChapters == null
                ? 0
                : deletedUpdatedChapters.hashCode());
        hashCode = hashCode * 1000003 ^ id.hashCode();
        hashCode = hashCode * 1000003 ^ (lastUpdated == null ? 0 : lastUpdated.hashCode());
        hashCode = hashCode * 1000003 ^ (msid == null ? 0 : msid.hashCode());
        hashCode = hashCode * 1000003 ^ oid.hashCode();
        hashCode = hashCode * 1000003 ^ (updatedAt == null ? 0 : updatedAt.hashCode());
        hashCode = hashCode * 1000003 ^ (updatedChapters == null ? 0 : updatedChapters.hashCode());
        hashCode = hashCode * 1000003 ^ userID.hashCode();
        cachedHashCode = hashCode;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ResultMapper implements
        ResponseFieldMapper<RemovedChaptersResult> {
      @Override
      public final RemovedChaptersResult map(final ResponseReader reader) {
        // Delegates to the static readFrom, so the instance and static paths build results the
        // same way.
        return readFrom(reader);
      }

      /**
       * Reads every field by its FIELDS entry, then calls the constructor. Any null check on a
       * required field therefore fires only after all eleven reads.
       */
      public static RemovedChaptersResult readFrom(final ResponseReader reader) {
        final String typename = reader.readString(RemovedChaptersResult.FIELDS[0]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[1]);
        final Integer deleted = reader.readInt(RemovedChaptersResult.FIELDS[2]);
        final String deletedUpdatedChapters = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[3]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[4]);
        final String lastUpdated = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[5]);
        final Integer msid = reader.readInt(RemovedChaptersResult.FIELDS[6]);
        final String oid = reader.readString(RemovedChaptersResult.FIELDS[7]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[8]);
        final String updatedChapters = reader.readCustomType((ResponseField.CustomTypeField) RemovedChaptersResult.FIELDS[9]);
        final String userID = reader.readString(RemovedChaptersResult.FIELDS[10]);
        return new RemovedChaptersResult(typename, createdAt, deleted, deletedUpdatedChapters,
                                         id, lastUpdated, msid, oid, updatedAt, updatedChapters,
                                         userID);
      }
    }
  }

  /**
   * Returns an empty Builder. Both values must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields are public and the setters return this, so values can be set in any order. The
   * builder itself does no checks until build().
   */
  public static final class Builder {
    public List<String> chapterOIDs;

    public String seriesOID;

    Builder() {}

    public Builder seriesOID(String seriesOID) {
      this.seriesOID = seriesOID;
      return this;
    }

    public Builder chapterOIDs(List<String> chapterOIDs) {
      this.chapterOIDs = chapterOIDs;
      return this;
    }

    /**
     * Null checks happen in the mutation constructor, so a missing chapterOIDs or seriesOID throws
     * NullPointerException here.
     */
    public RemoveOtherSourceFavoriteChaptersMutation build() {
      return new RemoveOtherSourceFavoriteChaptersMutation(chapterOIDs, seriesOID);
    }
  }
}
