/*
 * Builds a GraphQL mutation whose root field name is chosen once in the constructor and then
 * reused in three places: the operation id, the query text and the response field the mapper
 * reads. Variables carries the single list argument and writes it item by item as strings.
 * Data.Mapper reads the root field as a list of objects and keeps only each object's oid. Data's
 * marshaller writes that list back in the same shape.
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
 * GraphQL mutation that deletes the reading histories of a list of series ids (source 71's, or
 * with otherSource the other sources') and reads back the oids deleted.
 */
public final class DeleteUserReadingHistoriesMutation implements Mutation {
  private final String rootField;
  private final Variables variables;

  public DeleteUserReadingHistoriesMutation(List<String> seriesOIDs, boolean otherSource) {
    // A null list is rejected here, so Variables and its marshaller can iterate seriesOIDs without
    // a null check; null elements inside the list are not checked.
    if (seriesOIDs == null) {
      throw new NullPointerException("seriesOIDs == null");
    }
    // The chosen name drives both the request and the response, e.g. otherSource true puts
    // "deleteOtherSourceUserReadingHistories(seriesOIDs: $seriesOIDs)" in the document, and the
    // mapper reads that same key.
    this.rootField = otherSource ? "deleteOtherSourceUserReadingHistories" : "deleteUserReadingHistories";
    this.variables = new Variables(seriesOIDs);
  }

  @Override
  public String operationId() {
    // The id is the root field name, so the two variants get different ids even though name()
    // returns the same operation name for both.
    return rootField;
  }

  @Override
  public String queryDocument() {
    // The operation name stays DeleteUserReadingHistories for both variants and only the root
    // field changes; the variable is declared as a non-null list of nullable strings.
    return "mutation DeleteUserReadingHistories($seriesOIDs: [String]!) {\n"
        + "  " + rootField + "(seriesOIDs: $seriesOIDs) {\n"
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
    // Only Data is expected here; any other Operation.Data type fails with ClassCastException.
    return (Data) data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Built from the same rootField as queryDocument, so the key the mapper reads matches the
    // field that was requested.
    return new Data.Mapper(rootField);
  }

  @Override
  public OperationName name() {
    return new OperationName() {
      @Override
      public String name() {
        return "DeleteUserReadingHistories";
      }
    };
  }

  public static final class Variables extends Operation.Variables {
    /**
     * The list is stored by reference, not copied, so valueMap and the marshaller both see the
     * caller's list as it is when they are used.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    private final List<String> seriesOIDs;

    Variables(List<String> seriesOIDs) {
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
          // Each id becomes its own list item, in list order, matching the [String]! variable
          // type.
          writer.writeList("seriesOIDs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (String item : seriesOIDs) {
                listItemWriter.writeString(item);
              }
            }
          });
        }
      };
    }
  }

  public static final class Data implements Operation.Data {
    /**
     * Both item fields are marked non-optional; the mapper reads only index 1 (oid), while the
     * marshaller writes both.
     */
    static final ResponseField[] ITEM_FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("oid", "oid", null, false, Collections.emptyList())
    };
    /** The oids deleted; null when the server answers none. */
    public final List<String> deletedOids;
    /**
     * The root field this data came from, kept so the marshaller writes the list back under the
     * same name.
     */
    private final ResponseField field;

    Data(ResponseField field, List<String> deletedOids) {
      this.field = field;
      this.deletedOids = deletedOids;
    }

    /**
     * The root field's seriesOIDs argument points at the $seriesOIDs variable ("kind": "Variable")
     * rather than a literal value, and the field is marked optional.
     */
    static ResponseField rootField(String name) {
      UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
      variable.put("kind", "Variable");
      variable.put("variableName", "seriesOIDs");
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      arguments.put("seriesOIDs", variable.build());
      return ResponseField.forList(name, name, arguments.build(), true, Collections.emptyList());
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Every item is written with __typename "UserReadingHistory", whatever the server sent,
          // because the mapper kept only the oid.
          writer.writeList(field, deletedOids, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              final String oid = (String) value;
              listItemWriter.writeObject(new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter itemWriter) {
                  itemWriter.writeString(ITEM_FIELDS[0], "UserReadingHistory");
                  itemWriter.writeString(ITEM_FIELDS[1], oid);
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
        this.field = rootField(rootField);
      }

      @Override
      public Data map(ResponseReader reader) {
        // Each item object is reduced to its oid string, e.g. [{__typename, oid: "a"},
        // {__typename, oid: "b"}] becomes ["a", "b"].
        List<String> oids = reader.readList(field, new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<String>() {
              @Override
              public String read(ResponseReader itemReader) {
                return itemReader.readString(ITEM_FIELDS[1]);
              }
            });
          }
        });
        // The mapper's own field is passed along, so a later marshal uses the same root field
        // name.
        return new Data(field, oids);
      }
    }
  }
}
