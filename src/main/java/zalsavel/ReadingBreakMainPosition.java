/*
 * Carries a single enabled flag and reads or writes it as a one-field JSON object through Gson's
 * streaming API. write emits enabled under id 523 whenever GsonExpose.requireExpose(gson) is
 * false. read sets it from id 481 with the Boolean adapter and skips any other value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ReadingBreakMainPosition {
	@JsonField("enable")
	public boolean enabled;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 523);
      final Boolean o = enabled;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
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
				case 481:
					if (GsonExpose.requireExpose(gson)) {
						$jsonReader.skipValue();
					} else {
						if (hasValue) {
							 enabled = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
						} else {
							 // A JSON null is consumed and leaves enabled unchanged, which is
							 // false on a new object.
							 $jsonReader.nextNull();
						}
					}
				break;

				default:
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
