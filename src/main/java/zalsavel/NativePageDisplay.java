/*
 * Carries three display settings, two ints and a boolean, and reads and writes them as a JSON
 * object through Gson's streaming API. write outputs pagesToShow, showRatePerChapter and
 * optimizeForWebtoon in that order whenever GsonExpose.requireExpose(gson) is false, since
 * primitives have no null to leave out. read maps each name to an int id. For ids 230, 269 and 642
 * it either skips the value while requireExpose is true or reads it with Gson's Boolean or Integer
 * adapter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NativePageDisplay {
	@JsonField("optimize_for_webtoon")
	public boolean optimizeForWebtoon;

	@JsonField("pages_to_show")
	public int pagesToShow;

	@JsonField("show_rate_per_chapter")
	public int showRatePerChapter;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (!GsonExpose.requireExpose(gson)) {
      // int
      $fieldNameWriter.writeName($jsonWriter, 227);
      final Integer o = pagesToShow;
      final TypeAdapter<Integer> a = (TypeAdapter<Integer>) AdapterResolver.resolveClass(gson, int.class, o);
      a.write($jsonWriter, o);
    }

    if (!GsonExpose.requireExpose(gson)) {
      // int
      $fieldNameWriter.writeName($jsonWriter, 80);
      final Integer o = showRatePerChapter;
      final TypeAdapter<Integer> a = (TypeAdapter<Integer>) AdapterResolver.resolveClass(gson, int.class, o);
      a.write($jsonWriter, o);
    }

    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 286);
      final Boolean o = optimizeForWebtoon;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
      a.write($jsonWriter, o);
    }

    $jsonWriter.endObject();
  }

  public final void read(final Gson gson, final JsonReader $jsonReader, final FieldIdReader $fieldIdReader) throws IOException {
    $jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int fieldId = $fieldIdReader.readId($jsonReader);
			// Peeked once per name, before any case consumes the value.
			final boolean hasValue = $jsonReader.peek() != JsonToken.NULL;
			switch (fieldId) {
				case 230:
					if (GsonExpose.requireExpose(gson)) {
						$jsonReader.skipValue();
					} else {
						if (hasValue) {
							 optimizeForWebtoon = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
						} else {
							 // A JSON null is consumed but keeps the current value, so a fresh
							 // object stays false. Without the hasValue test, the unboxing
							 // assignment would throw on the null adapter result.
							 $jsonReader.nextNull();
						}
					}
				break;
        case 269:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               pagesToShow = (Integer) gson.getAdapter(Integer.class).read($jsonReader);
            } else {
               $jsonReader.nextNull();
            }
          }
        break;

        case 642:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               showRatePerChapter = (Integer) gson.getAdapter(Integer.class).read($jsonReader);
            } else {
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Ids without a case have their value skipped, keeping the reader aligned.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
