/*
 * Builds the GraphQL query that asks for the reading histories of a list of series oids, and maps
 * the answer to AppSyncRecentResponse records. The otherSource flag picks one of two root field
 * names, and that one name feeds the query text, operationId and the response mapper, so all three
 * agree. Variables sends the oid list to the server. Data.Mapper reads the returned list field by
 * field by position in ReadingHistoryBySeriesOidQuery.ITEM_FIELDS, and Data.marshaller writes
 * records back using the same positions.
 */
package zalsavel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
 * GraphQL query of several titles' reading histories by series oids (source 71's, or with
 * otherSource the other sources'). Titles without a history are left out of the answer.
 */
public final class ReadingHistoryBySeriesOidsQuery implements Query {
  private final String rootField;
  private final boolean otherSource;
  private final Variables variables;

  public ReadingHistoryBySeriesOidsQuery(List<String> seriesOIDs, boolean otherSource) {
    // Only the list itself is checked; an empty list is accepted and its elements are not checked.
    if (seriesOIDs == null) {
      throw new NullPointerException("seriesOIDs == null");
    }
    this.otherSource = otherSource;
    // Example: otherSource true gives "getOtherSourceUserReadingHistoryBySeriesOIDs", which then
    // names both the query's root selection and the list field the mapper reads.
    this.rootField = otherSource ? "getOtherSourceUserReadingHistoryBySeriesOIDs" : "getUserReadingHistoryBySeriesOIDs";
    this.variables = new Variables(seriesOIDs);
  }

  public boolean isOtherSource() {
    return otherSource;
  }

  @Override
  public String operationId() {
    // The root field name doubles as the operation id, so the two variants get different ids.
    return rootField;
  }

  @Override
  public String queryDocument() {
    // The selection asks for __typename and then eight fields; the mapper and marshaller use
    // ITEM_FIELDS indices 1 to 8 for those eight in the same order.
    return "query ReadingHistoryBySeriesOids($seriesOIDs: [String]!) {\n"
        + "  " + rootField + "(seriesOIDs: $seriesOIDs) {\n"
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
    // Any Data object that is not this class's Data fails here with a ClassCastException.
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
        return "ReadingHistoryBySeriesOids";
      }
    };
  }

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap with the single "seriesOIDs" entry; valueMap() hands out an unmodifiable
     * view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final List<String> seriesOIDs;

    Variables(List<String> seriesOIDs) {
      // The caller's list is kept by reference, so later changes to it show up in both valueMap()
      // and the marshalled variables.
      this.seriesOIDs = seriesOIDs;
      valueMap.put("seriesOIDs", seriesOIDs);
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
          writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Oids are written as strings in list order.
              for (String oid : seriesOIDs) {
                listItemWriter.writeString(oid);
              }
            }
          });
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /** The titles' reading histories the cloud holds. */
    public final List<AppSyncRecentResponse> histories;
    private final ResponseField field;

    Data(ResponseField field, List<AppSyncRecentResponse> histories) {
      this.field = field;
      this.histories = histories;
    }

    static ResponseField rootField(String name) {
      // The argument is written as a variable reference, so its value comes from the query's
      // $seriesOIDs variable rather than a literal in the field.
      UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
      variable.put("kind", "Variable");
      variable.put("variableName", "seriesOIDs");
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      arguments.put("seriesOIDs", variable.build());
      // The response name and the field name are both the root field name; the field is optional
      // and has no conditions.
      return ResponseField.forList(name, name, arguments.build(), true, Collections.emptyList());
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each record is written as an object in list order, and each of its fields goes to the
          // same ITEM_FIELDS index the mapper reads it from.
          writer.writeList(field, histories, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object item, ResponseWriter.ListItemWriter listItemWriter) {
              final AppSyncRecentResponse history = (AppSyncRecentResponse) item;
              listItemWriter.writeObject(new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter itemWriter) {
                  // The typename is written as this fixed string, not taken from the record.
                  itemWriter.writeString(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[0], "UserReadingHistory");
                  itemWriter.writeString(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[1], history.oid);
                  // favoriteType and date go to indices 2 and 3, which the mapper reads back as
                  // msid and updatedAt.
                  itemWriter.writeInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[2], history.favoriteType);
                  itemWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[3], history.date);
                  itemWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[4], history.lastRead);
                  itemWriter.writeString(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[5], history.lastReadChapterOID);
                  itemWriter.writeInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[6], history.lastReadPage);
                  itemWriter.writeCustom((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[7], history.readChapters);
                  itemWriter.writeInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[8], history.showInRecent);
                }
              });
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      private final ResponseField field;

      Mapper(String rootField) {
        // The root ResponseField, with its variable argument, is built once per mapper from the
        // chosen root name.
        this.field = rootField(rootField);
      }

      @Override
      public Data map(ResponseReader reader) {
        List<AppSyncRecentResponse> histories = reader.readList(field, new ResponseReader.ListReader<AppSyncRecentResponse>() {
          @Override
          public AppSyncRecentResponse read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AppSyncRecentResponse>() {
              @Override
              public AppSyncRecentResponse read(ResponseReader itemReader) {
                // Index 0, the __typename, is skipped; reading starts at the oid.
                String oid = itemReader.readString(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[1]);
                Integer msid = itemReader.readInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[2]);
                String updatedAt = itemReader.readCustomType((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[3]);
                String lastRead = itemReader.readCustomType((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[4]);
                String lastReadChapterOID = itemReader.readString(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[5]);
                Integer lastReadPage = itemReader.readInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[6]);
                String readChapters = itemReader.readCustomType((ResponseField.CustomTypeField) ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[7]);
                Integer showInRecent = itemReader.readInt(ReadingHistoryBySeriesOidQuery.ITEM_FIELDS[8]);
                // The read values are passed to AppSyncRecentResponse in the order of the query's
                // selection.
                return new AppSyncRecentResponse(oid, msid, updatedAt, lastRead, lastReadChapterOID, lastReadPage,
                    readChapters, showInRecent);
              }
            });
          }
        });
        // A missing or null list becomes a new empty list, so Data.histories is never null when it
        // comes from this mapper.
        return new Data(field, histories == null ? new ArrayList<AppSyncRecentResponse>() : histories);
      }
    }
  }
}
