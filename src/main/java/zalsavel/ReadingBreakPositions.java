/*
 * Wraps one nested ReadingBreakMainPosition and reads or writes it as a JSON object holding at
 * most that field. write emits main only when it is non-null and GsonExpose.requireExpose(gson) is
 * false, using the adapter AdapterResolver returns. read assigns main for id 333 and clears it on
 * an explicit JSON null. It skips any other id's value, and 333's too while requireExpose is true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ReadingBreakPositions {
	@JsonField("main")
  public ReadingBreakMainPosition main;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (null != main && !GsonExpose.requireExpose(gson)) {
      // ReadingBreakMainPosition
      $fieldNameWriter.writeName($jsonWriter, 236);
      final ReadingBreakMainPosition o = main;
      final TypeAdapter<ReadingBreakMainPosition> a = (TypeAdapter<ReadingBreakMainPosition>) AdapterResolver.resolveClass(gson, ReadingBreakMainPosition.class, o);
      a.write($jsonWriter, o);
    }

    $jsonWriter.endObject();
  }

  public final void read(final Gson gson, final JsonReader $jsonReader, final FieldIdReader $fieldIdReader) throws IOException {
    $jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int fieldId = $fieldIdReader.readId($jsonReader);
			final boolean hasValue = $jsonReader.peek() != JsonToken.NULL;
			switch (fieldId) {
        case 333:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               main = (ReadingBreakMainPosition) gson.getAdapter(ReadingBreakMainPosition.class).read($jsonReader);
            } else {
               main = null;
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Skipping the value of an unmatched id keeps the reader positioned on the next
				// name or the object's end.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
