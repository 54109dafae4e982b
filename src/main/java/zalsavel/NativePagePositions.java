/*
 * Wraps one nested NativePageMainPosition and reads or writes it as a JSON object holding at most
 * that field. write emits main only when it is non-null and GsonExpose.requireExpose(gson) is
 * false, passing it to the adapter from AdapterResolver. read assigns main for id 333 and clears
 * it on an explicit JSON null. It skips the value for any other id, and for 333 too while
 * requireExpose is true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NativePagePositions {
	@JsonField("main")
  public NativePageMainPosition main;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (null != main && !GsonExpose.requireExpose(gson)) {
      // NativePageMainPosition
      $fieldNameWriter.writeName($jsonWriter, 236);
      final NativePageMainPosition o = main;
      final TypeAdapter<NativePageMainPosition> a = (TypeAdapter<NativePageMainPosition>) AdapterResolver.resolveClass(gson, NativePageMainPosition.class, o);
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
               main = (NativePageMainPosition) gson.getAdapter(NativePageMainPosition.class).read($jsonReader);
            } else {
               main = null;
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Any other field's value is skipped, so the next hasNext sees a name or the
				// object's end.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
