/*
 * Pairs an enabled flag with an optional NativePageDisplay and converts both to and from a JSON
 * object by hand. write emits enabled whenever GsonExpose.requireExpose(gson) is false, but emits
 * display only if it is also non-null, handing it to the adapter AdapterResolver returns. read
 * dispatches on the int id from the FieldIdReader. Id 481 fills enabled, id 304 fills display
 * through Gson's NativePageDisplay adapter, and other ids are skipped.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NativePageMainPosition {
	@JsonField("display")
  public NativePageDisplay display;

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

    if (null != display && !GsonExpose.requireExpose(gson)) {
      // NativePageDisplay
      $fieldNameWriter.writeName($jsonWriter, 155);
      final NativePageDisplay o = display;
      final TypeAdapter<NativePageDisplay> a = (TypeAdapter<NativePageDisplay>) AdapterResolver.resolveClass(gson, NativePageDisplay.class, o);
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
							 // A JSON null is consumed and enabled keeps its prior value.
							 $jsonReader.nextNull();
						}
					}
				break;
        case 304:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               display = (NativePageDisplay) gson.getAdapter(NativePageDisplay.class).read($jsonReader);
            } else {
               // An explicit null clears display, whereas enabled has no null state.
               display = null;
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Unknown ids have their value skipped so the loop stays on names.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
