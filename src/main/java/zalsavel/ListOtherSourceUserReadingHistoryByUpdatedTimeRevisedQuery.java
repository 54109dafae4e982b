/*
 * Defines a GraphQL query that takes limit, nextToken and updatedAt arguments and returns one
 * object holding a list of items plus a nextToken string, and turns that response into immutable
 * value objects. The three arguments pass from the constructor or Builder into Variables, which
 * exposes them both as an ordered map and through an InputFieldMarshaller. When a response
 * arrives, DataMapper reads the root object, ListResultMapper reads its items list and nextToken,
 * and ItemMapper reads each item's fourteen fields by their position in Item.$responseFields. Each
 * value class can also be written back out through its marshaller, and caches its toString and
 * hashCode after the first call.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation;

public final class ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery implements Query<ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data, ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data, ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Variables> {
  private static final String OPERATION_ID = "c97b412950bb2c7069fd31aed225745eee76b42eae481390209a5a6850fa5b00";

  /**
   * The fields selected here, in this order, match the entries of ListResult.$responseFields and
   * Item.$responseFields; a field added to the text but not to those arrays and mappers is sent by
   * the server and then never read.
   */
  private static final String QUERY_DOCUMENT = "query ListOtherSourceUserReadingHistoryByUpdatedTimeRevised($limit: Int, $nextToken: String, $updatedAt: AWSDateTime) {\n"
      + "  listOtherSourceUserReadingHistoryByUpdatedTimeRevised(limit: $limit, nextToken: $nextToken, updatedAt: $updatedAt) {\n"
      + "    __typename\n"
      + "    items {\n"
      + "      __typename\n"
      + "      createdAt\n"
      + "      id\n"
      + "      lastPageProgress\n"
      + "      lastProgress\n"
      + "      lastRead\n"
      + "      lastReadChapterOID\n"
      + "      lastReadPage\n"
      + "      msid\n"
      + "      oid\n"
      + "      readChapters\n"
      + "      showInRecent\n"
      + "      updatedAt\n"
      + "      userID\n"
      + "    }\n"
      + "    nextToken\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance serves every query object, because the name does not depend on the
   * variables.
   */
  private static final OperationName operationName = new OperationName() {
    public String name() {
      return "ListOtherSourceUserReadingHistoryByUpdatedTimeRevised";
    }
  };

  private final Variables variables;

  public OperationName name() {
    return operationName;
  }

  public String operationId() {
    return OPERATION_ID;
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public Variables variables() {
    return variables;
  }

  /**
   * Each call builds a fresh DataMapper, which in turn builds its own ListResultMapper and
   * ItemMapper, so mappers are never shared between calls.
   */
  public ResponseFieldMapper<ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Any of the three arguments may be null; they are stored unchecked and still appear as keys in
   * the variables map.
   */
  public ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery(Integer limit, String nextToken, String updatedAt) {
    variables = new Variables(limit, nextToken, updatedAt);
  }

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data is passed through
   * unchanged.
   */
  public Data wrapData(Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields are public and mutable, and build() reads their current values. One builder can
   * therefore produce several queries, and any field left unset is passed as null.
   */
  public static final class Builder {
    public Integer limit;

    public String nextToken;

    public String updatedAt;

    Builder() {
    }

    public ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery build() {
      return new ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery(limit, nextToken, updatedAt);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Integer limit;

    private final String nextToken;

    private final String updatedAt;

    /**
     * The LinkedHashMap keeps insertion order, so valueMap() always lists limit, nextToken,
     * updatedAt in that order. The map is transient, so Java serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Integer limit, String nextToken, String updatedAt) {
      this.limit = limit;
      this.nextToken = nextToken;
      this.updatedAt = updatedAt;
      // Null arguments are still put as entries, so the map always holds exactly these three keys,
      // some possibly mapped to null.
      this.valueMap.put("limit", limit);
      this.valueMap.put("nextToken", nextToken);
      this.valueMap.put("updatedAt", updatedAt);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view over the same map; nothing writes to it after the
      // constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller is made on each call. It writes the three variables under the names the
      // query document declares ($limit, $nextToken, $updatedAt).
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The conditional yields the field value in both branches, so a null variable is handed
          // to the writer as null.
          writer.writeInt("limit", limit != null ? limit : null);
          writer.writeString("nextToken", nextToken != null ? nextToken : null);
          writer.writeString("updatedAt", updatedAt != null ? updatedAt : null);
        }
      };
    }
  }

  /**
   * The root of the response. It holds one nullable object read from the single top-level field.
   */
  public static final class Data implements Operation.Data {
    // The single field takes its arguments from the query variables of the same name
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("listOtherSourceUserReadingHistoryByUpdatedTimeRevised", "listOtherSourceUserReadingHistoryByUpdatedTimeRevised", new UnmodifiableMapBuilder<String, Object>(3)
          .put("nextToken", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "nextToken")
          .build())
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
          .put("updatedAt", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "updatedAt")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null: the field's entry in $responseFields is built with optional set to true, and
     * the mapper passes whatever the reader returns.
     */
    public final ListResult listResult;

    /**
     * The string, the hash and its flag are volatile, so another thread sees them once they are
     * written. A race between threads only recomputes the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * This flag is written after $hashCode in hashCode(). A thread that reads it as true therefore
     * also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(ListResult listResult) {
      this.listResult = listResult;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When listResult is null, a null marshaller is passed, so the field is written as a
          // null object.
          writer.writeObject($responseFields[0], listResult != null ? listResult.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and returned unchanged on every later call.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Data{");
        builder.append("listOtherSourceUserReadingHistoryByUpdatedTimeRevised=").append(listResult);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two nulls count as equal; otherwise the comparison is delegated to ListResult.equals.
        return ((this.listResult == null) ? (that.listResult == null) : this.listResult.equals(that.listResult));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash starts at 1, is multiplied by 1000003, and is then XORed with the field's hash.
        // For example, with listResult null, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (listResult == null) ? 0 : listResult.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for the nested object read below.
       */
      final ListResult.ListResultMapper listResultFieldMapper = new ListResult.ListResultMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader hands the nested object to this callback, which delegates to
        // ListResultMapper. The result is a Data built from whatever comes back, including null.
        final ListResult listResult = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ListResult>() {
          @Override
          public ListResult read(ResponseReader reader) {
            return listResultFieldMapper.map(reader);
          }
        });
        return new Data(listResult);
      }
    }
  }

  public static final class ListResult {
    /**
     * The order matters: the marshaller and the mapper use indexes 0 to 2. Only __typename is
     * non-optional, which matches the constructor's single null check.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("nextToken", "nextToken", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    public final List<Item> items;

    final String nextToken;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; items and nextToken may be null. A null __typename throws at
     * once, so equals and hashCode can dereference it without a check.
     */
    public ListResult(String __typename, List<Item> items, String nextToken) {
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.__typename = __typename;
      this.items = items;
      this.nextToken = nextToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each list element is cast to Item before its marshaller is used, so the list must hold
          // only Item objects. The items reference itself is passed to writeList as is, even when
          // null.
          writer.writeList($responseFields[1], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Item) item).marshaller());
            }
          });
          writer.writeString($responseFields[2], nextToken);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("ListOtherSourceUserReadingHistoryByUpdatedTimeRevised{");
        builder.append("__typename=").append(__typename).append(", ");
        builder.append("items=").append(items).append(", ");
        builder.append("nextToken=").append(nextToken);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListResult) {
        ListResult that = (ListResult) o;
        // __typename is compared directly because the constructor guarantees it is non-null. items
        // is compared through List.equals, so order and each element's Item.equals decide the
        // result.
        return this.__typename.equals(that.__typename)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items))
         && ((this.nextToken == null) ? (that.nextToken == null) : this.nextToken.equals(that.nextToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // This applies the same multiply-then-XOR step once per field, in declaration order. For
        // example, with items and nextToken both null, h = ((1000003 ^ T) * 1000003) * 1000003,
        // where T is __typename's hash; because int multiplication overflows and wraps, the result
        // may be negative.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : items.hashCode();
        h *= 1000003;
        h ^= (nextToken == null) ? 0 : nextToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ListResultMapper implements ResponseFieldMapper<ListResult> {
      /**
       * This one ItemMapper is shared by every element of the list. It holds no state between
       * calls.
       */
      final Item.ItemMapper itemFieldMapper = new Item.ItemMapper();

      @Override
      public ListResult map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as a nested object and mapped to an Item. An Item with a
        // missing required field throws from its constructor, which fails the whole read.
        final List<Item> items = reader.readList($responseFields[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        final String nextToken = reader.readString($responseFields[2]);
        return new ListResult(__typename, items, nextToken);
      }
    }
  }

  public static final class Item {
    /**
     * The marshaller and the mapper both address these entries by index, so reordering them
     * without updating both methods would pair values with the wrong fields. Non-optional fields
     * are __typename, id, oid and userID, and those are the four the constructor rejects when
     * null.
     */
    static final ResponseField[] $responseFields = {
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

    final String __typename;

    final String createdAt;

    final String id;

    final Double lastPageProgress;

    final Double lastProgress;

    public final String lastRead;

    public final String lastReadChapterOID;

    public final Integer lastReadPage;

    public final Integer msid;

    public final String oid;

    public final String readChapters;

    public final Integer showInRecent;

    public final String updatedAt;

    final String userID;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The null checks run in field order (__typename, id, oid, userID), so the exception names the
     * first missing required value. All other fields may be null.
     */
    public Item(String __typename, String createdAt, String id, Double lastPageProgress, Double lastProgress, String lastRead, String lastReadChapterOID, Integer lastReadPage, Integer msid, String oid, String readChapters, Integer showInRecent, String updatedAt, String userID) {
      if (__typename == null) {
        throw new NullPointerException("__typename == null");
      }
      this.__typename = __typename;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField holds only for entries built with forCustomType: indexes
          // 1, 2, 5, 10 and 12. Writing another index this way would throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], createdAt);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
          // Nullable Double and Integer fields are passed to the writer as is, including null.
          writer.writeDouble($responseFields[3], lastPageProgress);
          writer.writeDouble($responseFields[4], lastProgress);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], lastRead);
          writer.writeString($responseFields[6], lastReadChapterOID);
          writer.writeInt($responseFields[7], lastReadPage);
          writer.writeInt($responseFields[8], msid);
          writer.writeString($responseFields[9], oid);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], readChapters);
          writer.writeInt($responseFields[11], showInRecent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], updatedAt);
          writer.writeString($responseFields[13], userID);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Item{");
        builder.append("__typename=").append(__typename).append(", ");
        builder.append("createdAt=").append(createdAt).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("lastPageProgress=").append(lastPageProgress).append(", ");
        builder.append("lastProgress=").append(lastProgress).append(", ");
        builder.append("lastRead=").append(lastRead).append(", ");
        builder.append("lastReadChapterOID=").append(lastReadChapterOID).append(", ");
        builder.append("lastReadPage=").append(lastReadPage).append(", ");
        builder.append("msid=").append(msid).append(", ");
        builder.append("oid=").append(oid).append(", ");
        builder.append("readChapters=").append(readChapters).append(", ");
        builder.append("showInRecent=").append(showInRecent).append(", ");
        builder.append("updatedAt=").append(updatedAt).append(", ");
        builder.append("userID=").append(userID);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Item) {
        Item that = (Item) o;
        // The four fields that cannot be null are compared directly. Every other field counts as
        // equal when both sides are null or when equals holds.
        return this.__typename.equals(that.__typename)
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && this.id.equals(that.id)
         && ((this.lastPageProgress == null) ? (that.lastPageProgress == null) : this.lastPageProgress.equals(that.lastPageProgress))
         && ((this.lastProgress == null) ? (that.lastProgress == null) : this.lastProgress.equals(that.lastProgress))
         && ((this.lastRead == null) ? (that.lastRead == null) : this.lastRead.equals(that.lastRead))
         && ((this.lastReadChapterOID == null) ? (that.lastReadChapterOID == null) : this.lastReadChapterOID.equals(that.lastReadChapterOID))
         && ((this.lastReadPage == null) ? (that.lastReadPage == null) : this.lastReadPage.equals(that.lastReadPage))
         && ((this.msid == null) ? (that.msid == null) : this.msid.equals(that.msid))
         && this.oid.equals(that.oid)
         && ((this.readChapters == null) ? (that.readChapters == null) : this.readChapters.equals(that.readChapters))
         && ((this.showInRecent == null) ? (that.showInRecent == null) : this.showInRecent.equals(that.showInRecent))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt))
         && this.userID.equals(that.userID);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // There are fourteen multiply-then-XOR rounds, one per field in declaration order, and a
        // null field adds 0. So two Items that differ only in which nullable field is null still
        // usually hash differently, because the rounds fall at different positions.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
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
        h ^= this.oid.hashCode();
        h *= 1000003;
        h ^= (readChapters == null) ? 0 : readChapters.hashCode();
        h *= 1000003;
        h ^= (showInRecent == null) ? 0 : showInRecent.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        h *= 1000003;
        h ^= this.userID.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ItemMapper implements ResponseFieldMapper<Item> {
      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Custom-type values are cast to String. This throws ClassCastException if the reader's
        // adapter for that custom type returns anything else.
        final String createdAt = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String id = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Double lastPageProgress = reader.readDouble($responseFields[3]);
        final Double lastProgress = reader.readDouble($responseFields[4]);
        final String lastRead = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String lastReadChapterOID = reader.readString($responseFields[6]);
        final Integer lastReadPage = reader.readInt($responseFields[7]);
        final Integer msid = reader.readInt($responseFields[8]);
        final String oid = reader.readString($responseFields[9]);
        final String readChapters = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final Integer showInRecent = reader.readInt($responseFields[11]);
        final String updatedAt = (String)reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
        final String userID = reader.readString($responseFields[13]);
        // A null for __typename, id, oid or userID makes the constructor throw
        // NullPointerException, so this method fails instead of returning a partial Item.
        return new Item(__typename, createdAt, id, lastPageProgress, lastProgress, lastRead, lastReadChapterOID, lastReadPage, msid, oid, readChapters, showInRecent, updatedAt, userID);
      }
    }
  }
}
