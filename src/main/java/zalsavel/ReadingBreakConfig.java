/*
 * Holds reading-break placement settings and streams them to and from a JSON object with Gson. It
 * has no pageKey field or KEY constant, only getKey, so its JSON carries five fields. write emits
 * prefetchOnAppLaunch and fillUpSize whenever GsonExpose.requireExpose(gson) is false, then
 * positions, blacklistNetworks and placements only if they are non-null. read switches inline on
 * the id of each name rather than calling a separate readField method.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class ReadingBreakConfig {
	/**
	 * Returns the literal only; no field of this class stores it, and write does not emit it.
	 */
	public static String getKey() {
		return "rofmr_android_viewer_native_reading_break";
	}

	@JsonField("ads_blacklist_networks")
	public List<String> blacklistNetworks;

  @JsonField("fill_up_size")
  public int fillUpSize;

	@JsonField("placements")
	public List<ArticleRef> placements;

	@JsonField("positions")
  public ReadingBreakPositions positions;

	@JsonField("prefetch_on_app_launch")
	public boolean prefetchOnAppLaunch;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 291);
      final Boolean o = prefetchOnAppLaunch;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
      a.write($jsonWriter, o);
    }

    if (!GsonExpose.requireExpose(gson)) {
      // int
      $fieldNameWriter.writeName($jsonWriter, 663);
      final Integer o = fillUpSize;
      final TypeAdapter<Integer> a = (TypeAdapter<Integer>) AdapterResolver.resolveClass(gson, int.class, o);
      a.write($jsonWriter, o);
    }

    if (null != positions && !GsonExpose.requireExpose(gson)) {
      // ReadingBreakPositions
      $fieldNameWriter.writeName($jsonWriter, 584);
      final ReadingBreakPositions o = positions;
      final TypeAdapter<ReadingBreakPositions> a = (TypeAdapter<ReadingBreakPositions>) AdapterResolver.resolveClass(gson, ReadingBreakPositions.class, o);
      a.write($jsonWriter, o);
    }

    if (null != blacklistNetworks && !GsonExpose.requireExpose(gson)) {
      // List<String>
      $fieldNameWriter.writeName($jsonWriter, 263);
      // A new token per write keeps the List<String> type for AdapterResolver, which a raw
      // List.class could not express.
      final ReadingBreakNetworkListToken token = new ReadingBreakNetworkListToken();
      final List<String> o = blacklistNetworks;
      final TypeAdapter<List<String>> a = (TypeAdapter<List<String>>) AdapterResolver.resolveToken(gson, token, o);
      a.write($jsonWriter, o);
    }

    if (null != placements && !GsonExpose.requireExpose(gson)) {
      // List<ArticleRef>
      $fieldNameWriter.writeName($jsonWriter, 221);
      final ReadingBreakPlacementListToken token = new ReadingBreakPlacementListToken();
      final List<ArticleRef> o = placements;
      final TypeAdapter<List<ArticleRef>> a = (TypeAdapter<List<ArticleRef>>) AdapterResolver.resolveToken(gson, token, o);
      a.write($jsonWriter, o);
    }

    $jsonWriter.endObject();
  }

  public final void read(final Gson gson, final JsonReader $jsonReader, final FieldIdReader $fieldIdReader) throws IOException {
    $jsonReader.beginObject();
		while ($jsonReader.hasNext()) {
			final int fieldId = $fieldIdReader.readId($jsonReader);
			// peek does not consume, so the case below still reads or skips the whole value.
			final boolean hasValue = $jsonReader.peek() != JsonToken.NULL;
			switch (fieldId) {
				case 534:
					// requireExpose is checked in every case, so while it is true each known
					// field's value is skipped just like an unknown one.
					if (GsonExpose.requireExpose(gson)) {
						$jsonReader.skipValue();
					} else {
						if (hasValue) {
							 blacklistNetworks = (List<String>) gson.getAdapter(new ReadingBreakNetworkListToken()).read($jsonReader);
						} else {
							 blacklistNetworks = null;
							 $jsonReader.nextNull();
						}
					}
				break;
        case 294:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               prefetchOnAppLaunch = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
            } else {
               // A JSON null is consumed and prefetchOnAppLaunch keeps its value, false on a new
               // object; the hasValue test also keeps the unboxing assignment from meeting a null.
               $jsonReader.nextNull();
            }
          }
        break;

        case 18:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               fillUpSize = (Integer) gson.getAdapter(Integer.class).read($jsonReader);
            } else {
               $jsonReader.nextNull();
            }
          }
        break;

        case 572:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               // Delegated to Gson's ReadingBreakPositions adapter; an explicit JSON null clears
               // positions instead.
               positions = (ReadingBreakPositions) gson.getAdapter(ReadingBreakPositions.class).read($jsonReader);
            } else {
               positions = null;
               $jsonReader.nextNull();
            }
          }
        break;

        case 474:
          if (GsonExpose.requireExpose(gson)) {
            $jsonReader.skipValue();
          } else {
            if (hasValue) {
               // The token subclass gives Gson the List<ArticleRef> type, so elements are read as
               // ArticleRef.
               placements = (List<ArticleRef>) gson.getAdapter(new ReadingBreakPlacementListToken()).read($jsonReader);
            } else {
               placements = null;
               $jsonReader.nextNull();
            }
          }
        break;

				default:
				// Unknown ids skip their value, nested or not, keeping the reader on the next
				// name.
				$jsonReader.skipValue();
				break;
			}
		}
    $jsonReader.endObject();
  }
}
