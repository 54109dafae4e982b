/*
 * Builds one Apollo mutation whose root field name is chosen by the factory methods, so the three
 * root fields share one document template, one variable set and one response mapping. The
 * constructor rejects a null seriesOID or chapter list and packs the arguments into Variables.
 * Apollo then reads queryDocument, variables and responseFieldMapper, and Mapper parses the root
 * object's oid into Data. Because rootField also serves as operationId, each root field gets its
 * own id, while name stays ReadChapters for all three.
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
 * GraphQL mutation on the read chapters of one title's reading history: adds chapters read (at
 * updatedAt), or takes chapters out for other sources' titles (source 71's use
 * RemoveUserReadingHistoryReadChaptersMutation). Reads back the title's oid.
 */
public final class ReadChaptersMutation implements Mutation {
  /**
   * One of the three root field names set by add and removeOtherSource; it is spliced into the
   * document and into the response field.
   */
  private final String rootField;
  private final Variables variables;

  private ReadChaptersMutation(String rootField, String seriesOID, List<String> chapterOIDs, String updatedAt) {
    // updatedAt may be null, but the other two may not.
    if (seriesOID == null || chapterOIDs == null) {
      throw new NullPointerException("seriesOID == null || chapterOIDs == null");
    }
    this.rootField = rootField;
    this.variables = new Variables(seriesOID, chapterOIDs, updatedAt);
  }

  /**
   * Adds the chapters to the read chapters of the title's reading history (source 71's, or with
   * otherSource the other sources').
   */
  public static ReadChaptersMutation add(String seriesOID, List<String> chapterOIDs, String updatedAt, boolean otherSource) {
    return new ReadChaptersMutation(otherSource ? "addOtherSourceUserReadingHistoryReadChapters"
        : "addUserReadingHistoryReadChapters", seriesOID, chapterOIDs, updatedAt);
  }

  /**
   * Takes the chapters out of the read chapters of another source's title.
   */
  public static ReadChaptersMutation removeOtherSource(String seriesOID, List<String> chapterOIDs) {
    // Removals carry no timestamp, so updatedAt stays null and the marshaller leaves it out.
    return new ReadChaptersMutation("removeOtherSourceUserReadingHistoryReadChapters", seriesOID, chapterOIDs, null);
  }

  @Override
  public String operationId() {
    // The root field name is returned as the operation id.
    return rootField;
  }

  @Override
  public String queryDocument() {
    // $updatedAt is declared without !, so it is optional and removals can omit it; the selection
    // asks only for __typename and oid.
    return "mutation ReadChapters($seriesOID: String!, $chapterOIDs: [String]!, $updatedAt: AWSDateTime) {\n"
        + "  " + rootField + "(seriesOID: $seriesOID, chapterOIDs: $chapterOIDs, updatedAt: $updatedAt) {\n"
        + "    __typename\n"
        + "    oid\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public Object wrapData(Operation.Data data) {
    // Data is already this operation's result type, so the cast only narrows it.
    return (Data) data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new Mapper is built for the same root field, so parsing reads the field that the document
    // asked for.
    return new Data.Mapper(rootField);
  }

  @Override
  public OperationName name() {
    return new OperationName() {
      @Override
      public String name() {
        return "ReadChapters";
      }
    };
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Keeps insertion order; transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String seriesOID;
    private final List<String> chapterOIDs;
    private final String updatedAt;

    Variables(String seriesOID, List<String> chapterOIDs, String updatedAt) {
      this.seriesOID = seriesOID;
      this.chapterOIDs = chapterOIDs;
      this.updatedAt = updatedAt;
      valueMap.put("seriesOID", seriesOID);
      valueMap.put("chapterOIDs", chapterOIDs);
      // updatedAt is put even when null, so valueMap always has all three keys.
      valueMap.put("updatedAt", updatedAt);
    }

    @Override
    public Map<String, Object> valueMap() {
      // The view is read-only, but the chapter list inside is the same object the caller passed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("seriesOID", seriesOID);
          writer.writeList("chapterOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String item : chapterOIDs) {
                listItemWriter.writeString(item);
              }
            }
          });
          // A null updatedAt is left out of the written input, although valueMap still lists it.
          if (updatedAt != null) {
            // Written as the AWSDATETIME custom scalar.
            writer.writeCustom("updatedAt", CustomType.AWSDATETIME, updatedAt);
          }
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /**
     * Descriptors for the two selected scalars: index 0 is __typename and index 1 is oid.
     */
    static final ResponseField[] ITEM_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("oid", "oid", null, false, Collections.emptyList())
    };
    /** The title's oid; null when the server answers no record. */
    public final String oid;
    /**
     * The root field descriptor this data was read from, reused when it is written back.
     */
    private final ResponseField field;

    Data(ResponseField field, String oid) {
      this.field = field;
      this.oid = oid;
    }

    static ResponseField rootField(String name) {
      // Each argument maps to a {kind: Variable, variableName: name} reference, so the field's
      // arguments point to the declared $ variables by name.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(3);
      for (String argument : new String[]{"seriesOID", "chapterOIDs", "updatedAt"}) {
        UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
        variable.put("kind", "Variable");
        variable.put("variableName", argument);
        arguments.put(argument, variable.build());
      }
      // Marked optional (true), so a null root object reads as a null oid.
      return ResponseField.forObject(name, name, arguments.build(), true, Collections.emptyList());
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null oid writes a null object.
          writer.writeObject(field, oid == null ? null : new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter itemWriter) {
              // __typename is written as the fixed string UserReadingHistory, not taken from the
              // response.
              itemWriter.writeString(ITEM_FIELDS[0], "UserReadingHistory");
              itemWriter.writeString(ITEM_FIELDS[1], oid);
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      private final ResponseField field;

      Mapper(String rootField) {
        // The descriptor is built once for each mapper.
        this.field = rootField(rootField);
      }

      @Override
      public Data map(ResponseReader reader) {
        String oid = reader.readObject(field, new ResponseReader.ObjectReader<String>() {
          @Override
          public String read(ResponseReader itemReader) {
            // Only oid is read; __typename is ignored.
            return itemReader.readString(ITEM_FIELDS[1]);
          }
        });
        return new Data(field, oid);
      }
    }
  }
}
