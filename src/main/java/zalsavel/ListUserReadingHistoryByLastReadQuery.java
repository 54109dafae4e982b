/*
 * Describes one GraphQL query for the Apollo client: it carries the query text, an operation name
 * and id, and two optional variables, lastRead and limit, held in Variables. A response becomes
 * Data through DataMapper, which reads the listUserReadingHistoryByLastRead list and hands each
 * element to ReadingHistoryMapper to build an immutable ReadingHistory. The marshallers run the
 * same path backwards, writing each field through the same FIELDS arrays, so reading and writing
 * code share the array positions. Builder and the public constructor are the two ways to set the
 * variables.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.OperationName;

/**
 * Instances are immutable after construction; the only state is the Variables object made in the
 * constructor.
 */
public final class ListUserReadingHistoryByLastReadQuery implements Query<ListUserReadingHistoryByLastReadQuery.Data, ListUserReadingHistoryByLastReadQuery.Data, ListUserReadingHistoryByLastReadQuery.Variables> {
  /**
   * Shared by every instance; name() always returns this one object, whose name matches the
   * operation in queryDocument.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public final String name() {
      return "ListUserReadingHistoryByLastRead";
    }
  };

  private final ListUserReadingHistoryByLastReadQuery.Variables variables;

  /**
   * Data is both the raw and the wrapped result type here, so the argument is returned as is.
   */
  @Override
  public final Data wrapData(Data data) {
    return data;
  }

  @Override
  public final ListUserReadingHistoryByLastReadQuery.Variables variables() {
    return variables;
  }

  /**
   * Either argument may be null; both are stored as given, and null values still appear as keys in
   * the variables map.
   */
  public ListUserReadingHistoryByLastReadQuery(String lastRead, Integer limit) {
    variables = new Variables(lastRead, limit);
  }

  /**
   * Returns the same fixed identifier string on every call.
   */
  @Override
  public final String operationId() {
    return "a5bac59e140d8004ddbcc21b61e679eecac976407f9ffe4762727db9841ffb06";
  }

  /**
   * The selection lists fourteen fields in exactly the order of ReadingHistory.FIELDS, and the two
   * variables match the keys put into Variables.valueMap.
   */
  @Override
  public final String queryDocument() {
    return "query ListUserReadingHistoryByLastRead($lastRead: AWSDateTime, $limit: Int) {\n  listUserReadingHistoryByLastRead(lastRead: $lastRead, limit: $limit) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
  }

  /**
   * A new DataMapper, and with it a new ReadingHistoryMapper, is created on each call.
   */
  @Override
  public final ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Builder fields start null, so building without calling any setter gives a query with both
   * variables null.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * One list element of the response; the four fields the schema marks non-null (__typename, id,
   * oid, userID) are checked in the constructor, and the rest may be null.
   */
  public static final class ReadingHistory {
    /**
     * Positions matter: marshaller and ReadingHistoryMapper both address these entries by index 0
     * to 13, so inserting or reordering one shifts every field after it. The fourth argument false
     * marks a field as required.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("lastPageProgress", "lastPageProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("lastProgress", "lastProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("lastRead", "lastRead", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("msid", "msid", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("oid", "oid", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("readChapters", "readChapters", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("userID", "userID", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String createdAt;

    final String id;

    final Double lastPageProgress;

    final Double lastProgress;

    public final String lastRead;

    public final String lastReadChapterOID;

    public final Integer lastReadPage;

    final Integer msid;

    public final String oid;

    public final String readChapters;

    public final Integer showInRecent;

    public final String updatedAt;

    final String userID;

    /**
     * Filled lazily by toString; because every field is final, two threads racing to fill it build
     * equal strings, so whichever write wins gives the same result.
     */
    private volatile String toStringCache;

    private volatile int hashCodeCache;

    /**
     * Kept apart from hashCodeCache so that a hash that happens to equal 0 is still remembered as
     * computed.
     */
    private volatile boolean hashCodeComputed;

    public ReadingHistory(String typename, String createdAt, String id,
        Double lastPageProgress, Double lastProgress, String lastRead,
        String lastReadChapterOID, Integer lastReadPage, Integer msid,
        String oid, String readChapters, Integer showInRecent,
        String updatedAt, String userID) {
      // A null in any of the four required fields fails construction with a NullPointerException
      // naming that field, so no instance holds them as null; equals and hashCode rely on that.
      if (typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.typename = typename;
      this.createdAt = createdAt;
      if (id == null) {
        throw new NullPointerException("id == null");
      }
      this.id = id;
      this.lastPageProgress = lastPageProgress;
      this.lastProgress = lastProgress;
      this.lastRead = lastRead;
      this.lastReadChapterOID = lastReadChapterOID;
      this.lastReadPage = lastReadPage;
      this.msid = msid;
      if (oid == null) {
        throw new NullPointerException("oid == null");
      }
      this.oid = oid;
      this.readChapters = readChapters;
      this.showInRecent = showInRecent;
      this.updatedAt = updatedAt;
      if (userID == null) {
        throw new NullPointerException("userID == null");
      }
      this.userID = userID;
    }

    /**
     * Writes the fields in FIELDS order; each call returns a new marshaller bound to this
     * instance.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ReadingHistory.this.typename);
          // Custom-type entries were built with forCustomType, so this cast holds; the custom
          // values themselves are kept as plain Strings.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ReadingHistory.this.createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], ReadingHistory.this.id);
          writer.writeDouble(FIELDS[3], ReadingHistory.this.lastPageProgress);
          writer.writeDouble(FIELDS[4], ReadingHistory.this.lastProgress);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], ReadingHistory.this.lastRead);
          writer.writeString(FIELDS[6], ReadingHistory.this.lastReadChapterOID);
          writer.writeInt(FIELDS[7], ReadingHistory.this.lastReadPage);
          writer.writeInt(FIELDS[8], ReadingHistory.this.msid);
          writer.writeString(FIELDS[9], ReadingHistory.this.oid);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], ReadingHistory.this.readChapters);
          writer.writeInt(FIELDS[11], ReadingHistory.this.showInRecent);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], ReadingHistory.this.updatedAt);
          writer.writeString(FIELDS[13], ReadingHistory.this.userID);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on the first call and reused afterwards; the prefix is the response field name,
      // not the class name.
      if (toStringCache == null) {
        toStringCache = "ListUserReadingHistoryByLastRead{"
          + "__typename=" + typename + ", "
          + "createdAt=" + createdAt + ", "
          + "id=" + id + ", "
          + "lastPageProgress=" + lastPageProgress + ", "
          + "lastProgress=" + lastProgress + ", "
          + "lastRead=" + lastRead + ", "
          + "lastReadChapterOID=" + lastReadChapterOID + ", "
          + "lastReadPage=" + lastReadPage + ", "
          + "msid=" + msid + ", "
          + "oid=" + oid + ", "
          + "readChapters=" + readChapters + ", "
          + "showInRecent=" + showInRecent + ", "
          + "updatedAt=" + updatedAt + ", "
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
      // Any object that is not a ReadingHistory, null included, gives false.
      if (o instanceof ReadingHistory) {
        ReadingHistory that = (ReadingHistory) o;
        // Required fields are compared directly because the constructor forbids null there;
        // optional ones treat two nulls as equal. Double.equals counts NaN as equal to NaN and 0.0
        // as different from -0.0.
        return this.typename.equals(that.typename)
         && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
         && this.id.equals(that.id)
         && (this.lastPageProgress == null ? that.lastPageProgress == null : this.lastPageProgress.equals(that.lastPageProgress))
         && (this.lastProgress == null ? that.lastProgress == null : this.lastProgress.equals(that.lastProgress))
         && (this.lastRead == null ? that.lastRead == null : this.lastRead.equals(that.lastRead))
         && (this.lastReadChapterOID == null ? that.lastReadChapterOID == null : this.lastReadChapterOID.equals(that.lastReadChapterOID))
         && (this.lastReadPage == null ? that.lastReadPage == null : this.lastReadPage.equals(that.lastReadPage))
         && (this.msid == null ? that.msid == null : this.msid.equals(that.msid))
         && this.oid.equals(that.oid)
         && (this.readChapters == null ? that.readChapters == null : this.readChapters.equals(that.readChapters))
         && (this.showInRecent == null ? that.showInRecent == null : this.showInRecent.equals(that.showInRecent))
         && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
         && this.userID.equals(that.userID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Multiply-then-XOR over every field in declaration order, with null contributing 0;
        // objects equal under equals get equal hashes because both methods use the same fields and
        // the same null rules.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (lastPageProgress == null) ? 0 : lastPageProgress.hashCode();
        h *= 1000003;
        h ^= (lastProgress == null) ? 0 : lastProgress.hashCode();
        h *= 1000003;
        h ^= (lastRead == null) ? 0 : lastRead.hashCode();
        h *= 1000003;
        h ^= (lastReadChapterOID == null) ? 0 : lastReadChapterOID.hashCode();
        h *= 1000003;
        h ^= (lastReadPage == null) ? 0 : lastReadPage.hashCode();
        h *= 1000003;
        h ^= (msid == null) ? 0 : msid.hashCode();
        h *= 1000003;
        h ^= oid.hashCode();
        h *= 1000003;
        h ^= (readChapters == null) ? 0 : readChapters.hashCode();
        h *= 1000003;
        h ^= (showInRecent == null) ? 0 : showInRecent.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= userID.hashCode();
        // The cache is written before the volatile flag, so a thread that sees hashCodeComputed
        // true also sees the finished hash; a race only recomputes the same value.
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Holds no state, so one instance can map any number of items.
     */
    public static final class ReadingHistoryMapper implements ResponseFieldMapper<ReadingHistory> {
      @Override
      public ReadingHistory map(ResponseReader reader) {
        // Each read is keyed by its FIELDS entry, so the index used here must match the one
        // marshaller uses for the same field.
        final String typename = reader.readString(FIELDS[0]);
        final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final Double lastPageProgress = reader.readDouble(FIELDS[3]);
        final Double lastProgress = reader.readDouble(FIELDS[4]);
        final String lastRead = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String lastReadChapterOID = reader.readString(FIELDS[6]);
        final Integer lastReadPage = reader.readInt(FIELDS[7]);
        final Integer msid = reader.readInt(FIELDS[8]);
        final String oid = reader.readString(FIELDS[9]);
        final String readChapters = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        final Integer showInRecent = reader.readInt(FIELDS[11]);
        final String updatedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final String userID = reader.readString(FIELDS[13]);
        // If the response lacks a required value, the constructor throws NullPointerException and
        // mapping of this item fails.
        return new ReadingHistory(typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }

  /**
   * Root of the response: a single list, which may be null or hold the parsed items.
   */
  public static final class Data implements Operation.Data {
    /**
     * The argument map points each entry of kind Variable at the operation variable of the same
     * name, so the field is requested with this query's limit and lastRead values; true marks the
     * list itself as optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forList("listUserReadingHistoryByLastRead", "listUserReadingHistoryByLastRead", new UnmodifiableMapBuilder<String, Object>(2)
                  .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "limit")
                  .build())
                  .put("lastRead", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "lastRead")
                  .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * There is no null check, so a missing list is stored as null, and equals, hashCode and
     * toString all allow for that.
     */
    public final List<ReadingHistory> listUserReadingHistoryByLastRead;

    private volatile String toStringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public Data(List<ReadingHistory> listUserReadingHistoryByLastRead) {
      this.listUserReadingHistoryByLastRead = listUserReadingHistoryByLastRead;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is cast to ReadingHistory and written as a nested object by its own
          // marshaller.
          writer.writeList(FIELDS[0], Data.this.listUserReadingHistoryByLastRead, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ReadingHistory)value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "listUserReadingHistoryByLastRead=" + listUserReadingHistoryByLastRead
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
        // Two Data objects are equal when both lists are null or when List.equals holds, which
        // compares elements in order using ReadingHistory.equals.
        return (this.listUserReadingHistoryByLastRead == null ? that.listUserReadingHistoryByLastRead == null : this.listUserReadingHistoryByLastRead.equals(that.listUserReadingHistoryByLastRead));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with a null list, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 leaves 1000003 as
        // the cached hash.
        int h = 1;
        h *= 1000003;
        h ^= (listUserReadingHistoryByLastRead == null) ? 0 : listUserReadingHistoryByLastRead.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Reads the response root; each call of map yields a fresh Data.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One ReadingHistoryMapper is created per DataMapper and reused for every list element.
       */
      final ReadingHistory.ReadingHistoryMapper readingHistoryFieldMapper = new ReadingHistory.ReadingHistoryMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls this ListReader once per element; each element is read as a nested object
        // and passed to the reused item mapper.
        final List<ReadingHistory> listUserReadingHistoryByLastRead = reader.readList(FIELDS[0], new ResponseReader.ListReader<ReadingHistory>() {
          @Override
          public ReadingHistory read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ReadingHistory>() {
              @Override
              public ReadingHistory read(ResponseReader reader) {
                return readingHistoryFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(listUserReadingHistoryByLastRead);
      }
    }
  }

  /**
   * Both values are optional and are held twice: in the fields, which marshaller uses, and in
   * valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final String lastRead;

    private final Integer limit;

    /**
     * LinkedHashMap keeps keys in insertion order, lastRead then limit; transient leaves the map
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String lastRead, Integer limit) {
      this.lastRead = lastRead;
      this.limit = limit;
      // Keys are put even when the value is null, so valueMap always has exactly these two keys.
      valueMap.put("lastRead", lastRead);
      valueMap.put("limit", limit);
    }

    /**
     * Wraps the map read-only on each call so callers cannot change the stored variables.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes both variables by name from the fields rather than from valueMap.
          writer.writeString("lastRead", Variables.this.lastRead);
          writer.writeInt("limit", Variables.this.limit);
        }
      };
    }
  }

  /**
   * Mutable and unsynchronized; each setter returns the builder so calls can be chained.
   */
  public static final class Builder {
    public String lastRead;

    public Integer limit;

    Builder() {
    }

    public Builder lastRead(String lastRead) {
      this.lastRead = lastRead;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Copies the current values into a new query; later setter calls do not affect queries already
     * built.
     */
    public ListUserReadingHistoryByLastReadQuery build() {
      return new ListUserReadingHistoryByLastReadQuery(lastRead, limit);
    }
  }
}
