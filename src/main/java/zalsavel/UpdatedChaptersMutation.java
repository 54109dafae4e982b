/*
 * Builds a GraphQL mutation whose root field name is chosen at construction. builder() targets
 * addUserReadingHistoryReadChapters, while UpdatedChapterOidsMutation.builder() sets the
 * otherSource flag and targets addOtherSourceUserReadingHistoryReadChapters. The name then flows
 * into queryDocument, operationId and Data.Mapper, so one class serves both. Variables sends the
 * series oid and the ChapterInput list, and the reply is read down to the title's oid alone.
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
 * GraphQL mutation that adds chapters, each read at its own time (chapterUpdates), to the read
 * chapters of a source 71 title's reading history (UpdatedChapterOidsMutation: another source's
 * title). Reads back the title's oid.
 */
public class UpdatedChaptersMutation implements Mutation {
  /**
   * The root field's name, used in the query text, as the operation id and for the response field
   * the mapper reads.
   */
  private final String rootField;
  private final Variables variables;

  UpdatedChaptersMutation(String rootField, String seriesOID, List<ChapterInput> chapterUpdates) {
    // The nulls are checked here rather than in Builder, so build() without seriesOID or
    // chapterUpdates throws NullPointerException.
    if (seriesOID == null || chapterUpdates == null) {
      throw new NullPointerException("seriesOID == null || chapterUpdates == null");
    }
    this.rootField = rootField;
    this.variables = new Variables(seriesOID, chapterUpdates);
  }

  public static Builder builder() {
    return new Builder(false);
  }

  @Override
  public String operationId() {
    // Returns the root field name, so the two variants report different ids.
    return rootField;
  }

  @Override
  public String queryDocument() {
    // For example, with builder() the second line reads "
    // addUserReadingHistoryReadChapters(seriesOID: $seriesOID, chapterUpdates: $chapterUpdates)
    // {", and only __typename and oid are selected.
    return "mutation UpdatedChapters($seriesOID: String!, $chapterUpdates: [ChapterInput]!) {\n"
        + "  " + rootField + "(seriesOID: $seriesOID, chapterUpdates: $chapterUpdates) {\n"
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
    return (Data) data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper(rootField);
  }

  @Override
  public OperationName name() {
    // Both variants share this name, which matches the mutation name in queryDocument; a new
    // object is made per call.
    return new OperationName() {
      @Override
      public String name() {
        return "UpdatedChapters";
      }
    };
  }

  public static final class Builder {
    private final boolean otherSource;
    private String seriesOID;
    private List<ChapterInput> chapterUpdates;

    Builder(boolean otherSource) {
      this.otherSource = otherSource;
    }

    public Builder seriesOID(String seriesOID) {
      this.seriesOID = seriesOID;
      return this;
    }

    public Builder chapterUpdates(List<ChapterInput> chapterUpdates) {
      this.chapterUpdates = chapterUpdates;
      return this;
    }

    public UpdatedChaptersMutation build() {
      // A true flag returns the subclass, which supplies the other root field and reuses all the
      // rest of this class.
      if (otherSource) {
        return new UpdatedChapterOidsMutation(seriesOID, chapterUpdates);
      }
      return new UpdatedChaptersMutation("addUserReadingHistoryReadChapters", seriesOID, chapterUpdates);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final String seriesOID;
    private final List<ChapterInput> chapterUpdates;

    Variables(String seriesOID, List<ChapterInput> chapterUpdates) {
      this.seriesOID = seriesOID;
      this.chapterUpdates = chapterUpdates;
      valueMap.put("seriesOID", seriesOID);
      // The list is stored as given, so later changes to the caller's list show in valueMap() and
      // in what marshal writes.
      valueMap.put("chapterUpdates", chapterUpdates);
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
          writer.writeList("chapterUpdates", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each element is written as a nested object through its own marshaller, in list
              // order; elements must be non-null, since marshaller() is called on each.
              for (ChapterInput item : chapterUpdates) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /**
     * Only these two item fields are described; Mapper reads index 1, and marshaller() writes
     * both.
     */
    static final ResponseField[] ITEM_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("oid", "oid", null, false, Collections.emptyList())
    };
    /** The title's oid; null when the server answers no record. */
    public final String oid;
    /**
     * The root field this Data was read under, kept so that marshaller() writes the reply back
     * under the same name.
     */
    private final ResponseField field;

    Data(ResponseField field, String oid) {
      this.field = field;
      this.oid = oid;
    }

    static ResponseField rootField(String name) {
      // Builds {"seriesOID": {"kind": "Variable", "variableName": "seriesOID"}, "chapterUpdates":
      // {"kind": "Variable", "variableName": "chapterUpdates"}}, binding each argument to the
      // operation variable of the same name.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(2);
      for (String argument : new String[]{"seriesOID", "chapterUpdates"}) {
        UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
        variable.put("kind", "Variable");
        variable.put("variableName", argument);
        arguments.put(argument, variable.build());
      }
      // Marked optional (true), so a null record is accepted and maps to a null oid.
      return ResponseField.forObject(name, name, arguments.build(), true, Collections.emptyList());
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(field, oid == null ? null : new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter itemWriter) {
              // The typename is written as the constant "UserReadingHistory" because Data keeps
              // only the oid; a null oid writes the whole record as null instead.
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
        // Built once per mapper from the same name used in queryDocument, so the field read
        // matches the field requested.
        this.field = rootField(rootField);
      }

      @Override
      public Data map(ResponseReader reader) {
        String oid = reader.readObject(field, new ResponseReader.ObjectReader<String>() {
          @Override
          public String read(ResponseReader itemReader) {
            // Only oid is read; the __typename in the reply is ignored.
            return itemReader.readString(ITEM_FIELDS[1]);
          }
        });
        return new Data(field, oid);
      }
    }
  }
}
