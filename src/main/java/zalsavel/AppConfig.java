/*
 * Reads and writes one optional string field of a JSON object by hand, using Gson's JsonReader and
 * JsonWriter. write emits appId under the numeric id 235, but only if appId is non-null and
 * GsonExpose.requireExpose(gson) returns false. read turns each name in the object into an int id,
 * fills appId only for id 548 and skips every other value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppConfig {
	@JsonField("app_id")
	public String appId;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (null != appId && !GsonExpose.requireExpose(gson)) {
      // String
      $fieldNameWriter.writeName($jsonWriter, 235);
      final String o = appId;
      final TypeAdapter<String> a = (TypeAdapter<String>) AdapterResolver.resolveClass(gson, String.class, o);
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
        case 548:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               appId = (String) gson.getAdapter(String.class).read($jsonReader);
            } else {
               // An explicit JSON null clears appId, and nextNull consumes that token so the
               // loop's next readId lands on a name.
               appId = null;
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Unknown ids skip their whole value, nested or not, which keeps the reader in
				// step.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
