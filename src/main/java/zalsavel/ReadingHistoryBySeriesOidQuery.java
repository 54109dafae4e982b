/*
 * The constructor picks one of two root fields by otherSource. That name then drives the query
 * text, the operation id and the response field the mapper reads, so one class serves both
 * lookups. Apollo sends queryDocument with the seriesOID from Variables and maps the reply through
 * Data.Mapper into an AppSyncRecentResponse held by Data. Data.marshaller writes that object back
 * in the same field layout, and ITEM_FIELDS is the one field list used in both directions.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

/**
 * GraphQL query of one title's reading history by series oid (source 71's, or with otherSource
 * the other sources').
 */
public final class ReadingHistoryBySeriesOidQuery implements Query {
  /**
   * Fields are addressed by index in both the mapper and the marshaller, for example 2 for msid
   * and 7 for readChapters, so a reordering must change both. Only __typename and oid are
   * non-optional (the false argument); every other field may be null.
   */
  static final ResponseField[] ITEM_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("oid", "oid", null, false, Collections.emptyList()),
      ResponseField.forInt("msid", "msid", null, true, Collections.emptyList()),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forCustomType("lastRead", "lastRead", null, true, CustomType.AWSDATETIME, Collections.emptyList()),
      ResponseField.forString("lastReadChapterOID", "lastReadChapterOID", null, true, Collections.emptyList()),
      ResponseField.forInt("lastReadPage", "lastReadPage", null, true, Collections.emptyList()),
      ResponseField.forCustomType("readChapters", "readChapters", null, true, CustomType.AWSJSON, Collections.emptyList()),
      ResponseField.forInt("showInRecent", "showInRecent", null, true, Collections.emptyList())
  };
  private final String rootField;
  private final Variables variables;

  public ReadingHistoryBySeriesOidQuery(String seriesOID, boolean otherSource) {
    if (seriesOID == null) {
      throw new NullPointerException("seriesOID == null");
    }
    // For example, otherSource true gives getOtherSourceUserReadingHistoryBySeriesOID, whose
    // getOtherSource prefix is what isOtherSource tests; false gives
    // getUserReadingHistoryBySeriesOID.
    this.rootField = otherSource ? "getOtherSourceUserReadingHistoryBySeriesOID" : "getUserReadingHistoryBySeriesOID";
    this.variables = new Variables(seriesOID);
  }

  public boolean isOtherSource() {
    return rootField.startsWith("getOtherSource");
  }

  @Override
  public String operationId() {
    // The root field name doubles as the operation id, so the two lookups get distinct ids even
    // though they share the operation name.
    return rootField;
  }

  @Override
  public String queryDocument() {
    // The selection set must list the same fields as ITEM_FIELDS, or the mapper will look for
    // fields the server did not return.
    return "query ReadingHistoryBySeriesOid($seriesOID: String!) {\n"
        + "  " + rootField + "(seriesOID: $seriesOID) {\n"
        + "    __typename\n    oid\n    msid\n    updatedAt\n    lastRead\n    lastReadChapterOID\n"
        + "    lastReadPage\n    readChapters\n    showInRecent\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    return (Data) data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper(rootField);
  }

  @Override
  public OperationName name() {
    return new OperationName() {
      @Override
      public String name() {
        return "ReadingHistoryBySeriesOid";
      }
    };
  }

  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialisation; valueMap exposes it read-only, while the
     * marshaller writes the same single variable into the request.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String seriesOID;

    Variables(String seriesOID) {
      this.seriesOID = seriesOID;
      valueMap.put("seriesOID", seriesOID);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("seriesOID", seriesOID);
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /** The title's reading history; null when it has none. */
    public final AppSyncRecentResponse history;
    private final ResponseField field;

    Data(ResponseField field, AppSyncRecentResponse history) {
      this.field = field;
      this.history = history;
    }

    static ResponseField rootField(String name) {
      // Builds the argument map Apollo uses for a variable reference, kind Variable with
      // variableName seriesOID, and attaches it as the seriesOID argument, so the field is
      // resolved against the query's variable.
      UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
      variable.put("kind", "Variable");
      variable.put("variableName", "seriesOID");
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      arguments.put("seriesOID", variable.build());
      // The object field is optional (true), so a null reply for it gives Data with a null history
      // instead of a parse error.
      return ResponseField.forObject(name, name, arguments.build(), true, Collections.emptyList());
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null history writes a null object. Otherwise each field is written back at its
          // ITEM_FIELDS index, with __typename fixed to UserReadingHistory.
          writer.writeObject(field, history == null ? null : new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter itemWriter) {
              itemWriter.writeString(ITEM_FIELDS[0], "UserReadingHistory");
              itemWriter.writeString(ITEM_FIELDS[1], history.oid);
              itemWriter.writeInt(ITEM_FIELDS[2], history.favoriteType);
              itemWriter.writeCustom((ResponseField.CustomTypeField) ITEM_FIELDS[3], history.date);
              itemWriter.writeCustom((ResponseField.CustomTypeField) ITEM_FIELDS[4], history.lastRead);
              itemWriter.writeString(ITEM_FIELDS[5], history.lastReadChapterOID);
              itemWriter.writeInt(ITEM_FIELDS[6], history.lastReadPage);
              itemWriter.writeCustom((ResponseField.CustomTypeField) ITEM_FIELDS[7], history.readChapters);
              itemWriter.writeInt(ITEM_FIELDS[8], history.showInRecent);
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      private final ResponseField field;

      Mapper(String rootField) {
        this.field = rootField(rootField);
      }

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls this reader only for a non-null object. Index 0, __typename, is skipped
        // because the type is fixed.
        AppSyncRecentResponse history = reader.readObject(field, new ResponseReader.ObjectReader<AppSyncRecentResponse>() {
          @Override
          public AppSyncRecentResponse read(ResponseReader itemReader) {
            String oid = itemReader.readString(ITEM_FIELDS[1]);
            Integer msid = itemReader.readInt(ITEM_FIELDS[2]);
            String updatedAt = itemReader.readCustomType((ResponseField.CustomTypeField) ITEM_FIELDS[3]);
            String lastRead = itemReader.readCustomType((ResponseField.CustomTypeField) ITEM_FIELDS[4]);
            String lastReadChapterOID = itemReader.readString(ITEM_FIELDS[5]);
            Integer lastReadPage = itemReader.readInt(ITEM_FIELDS[6]);
            String readChapters = itemReader.readCustomType((ResponseField.CustomTypeField) ITEM_FIELDS[7]);
            Integer showInRecent = itemReader.readInt(ITEM_FIELDS[8]);
            // The arguments follow ITEM_FIELDS from index 1 on; the boxed Integers stay null when
            // the reply leaves those optional fields empty.
            return new AppSyncRecentResponse(oid, msid, updatedAt, lastRead, lastReadChapterOID, lastReadPage,
                readChapters, showInRecent);
          }
        });
        return new Data(field, history);
      }
    }
  }
}
