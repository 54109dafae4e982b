/*
 * Holds native page placement settings and maps them to and from JSON with Gson streaming calls
 * instead of reflection. write emits a fixed sequence of fields under numeric ids, leaving out
 * null references and any field while GsonExpose.requireExpose(gson) is true. read passes the id
 * of each name in the object to readField, which fills the matching field or skips the value. The
 * positions field is a NativePagePositions, whose main holds a NativePageMainPosition that carries
 * a NativePageDisplay.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class NativePageConfig {
	/**
	 * KEY, getKey and the constructor share one literal, so keep all three equal when changing it.
	 */
	public static final String KEY = "rofmr_android_viewer_native_page";

	public NativePageConfig() {
		this.pageKey = "rofmr_android_viewer_native_page";
	}

	public static String getKey() {
		return "rofmr_android_viewer_native_page";
	}

	/**
	 * Defaults to the key and is written when non-null. Reading id 22 replaces it, and a JSON null
	 * there clears it.
	 */
	private String pageKey;

	@JsonField("ads_blacklist_networks")
	public List<String> blacklistNetworks;

  @JsonField("fill_up_size")
  public int fillUpSize;

	@JsonField("placements")
	public List<ArticleRef> placements;

	@JsonField("positions")
  public NativePagePositions positions;

	@JsonField("prefetch_on_app_launch")
	public boolean prefetchOnAppLaunch;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    // With requireExpose false, prefetchOnAppLaunch and fillUpSize are written even when false or
    // 0.
    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 291);
      final Boolean o = prefetchOnAppLaunch;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
      a.write($jsonWriter, o);
    }

    if (null != placements && !GsonExpose.requireExpose(gson)) {
      // List<ArticleRef>
      $fieldNameWriter.writeName($jsonWriter, 221);
      // The token subclass carries List<ArticleRef>; a new instance is made on each write and on
      // each read of placements.
      final NativePagePlacementListToken token = new NativePagePlacementListToken();
      final List<ArticleRef> o = placements;
      final TypeAdapter<List<ArticleRef>> a = (TypeAdapter<List<ArticleRef>>) AdapterResolver.resolveToken(gson, token, o);
      a.write($jsonWriter, o);
    }

    if (null != positions && !GsonExpose.requireExpose(gson)) {
      // NativePagePositions
      $fieldNameWriter.writeName($jsonWriter, 584);
      final NativePagePositions o = positions;
      final TypeAdapter<NativePagePositions> a = (TypeAdapter<NativePagePositions>) AdapterResolver.resolveClass(gson, NativePagePositions.class, o);
      a.write($jsonWriter, o);
    }

    if (!GsonExpose.requireExpose(gson)) {
      // int
      $fieldNameWriter.writeName($jsonWriter, 663);
      final Integer o = fillUpSize;
      final TypeAdapter<Integer> a = (TypeAdapter<Integer>) AdapterResolver.resolveClass(gson, int.class, o);
      a.write($jsonWriter, o);
    }

    if (null != blacklistNetworks && !GsonExpose.requireExpose(gson)) {
      // List<String>
      $fieldNameWriter.writeName($jsonWriter, 263);
      final NativePageNetworkListToken token = new NativePageNetworkListToken();
      final List<String> o = blacklistNetworks;
      final TypeAdapter<List<String>> a = (TypeAdapter<List<String>>) AdapterResolver.resolveToken(gson, token, o);
      a.write($jsonWriter, o);
    }

    if (null != pageKey && !GsonExpose.requireExpose(gson)) {
      // String
      $fieldNameWriter.writeName($jsonWriter, 424);
      final String o = pageKey;
      final TypeAdapter<String> a = (TypeAdapter<String>) AdapterResolver.resolveClass(gson, String.class, o);
      a.write($jsonWriter, o);
    }

    $jsonWriter.endObject();
  }

  private void readField(final Gson gson, final JsonReader $jsonReader, final int fieldId) throws IOException {
    // Runs at most once. For example, id 18 with value 5 sets fillUpSize to 5 and returns. An
    // unmatched id, or requireExpose being true, breaks out to skipValue instead.
    while (true) {
      final boolean hasValue = $jsonReader.peek() != JsonToken.NULL;
      if (GsonExpose.requireExpose(gson)) {
        break;
      }
      switch (fieldId) {
        case 534:
          if (hasValue) {
            blacklistNetworks = (List<String>) gson.getAdapter(new NativePageNetworkListToken()).read($jsonReader);
          } else {
            blacklistNetworks = null;
            $jsonReader.nextNull();
          }
          return;

        case 294:
          if (hasValue) {
            prefetchOnAppLaunch = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
          } else {
            // A JSON null is consumed and leaves the primitive as it was; the hasValue test keeps
            // a null adapter result away from the unboxing assignment.
            $jsonReader.nextNull();
          }
          return;

        case 18:
          if (hasValue) {
            fillUpSize = (Integer) gson.getAdapter(Integer.class).read($jsonReader);
          } else {
            $jsonReader.nextNull();
          }
          return;

        case 572:
          if (hasValue) {
            // The nested object is read by Gson's NativePagePositions adapter, and an explicit
            // JSON null clears positions.
            positions = (NativePagePositions) gson.getAdapter(NativePagePositions.class).read($jsonReader);
          } else {
            positions = null;
            $jsonReader.nextNull();
          }
          return;

        case 22:
          if (hasValue) {
            pageKey = (String) gson.getAdapter(String.class).read($jsonReader);
          } else {
            pageKey = null;
            $jsonReader.nextNull();
          }
          return;

        case 474:
          if (hasValue) {
            placements = (List<ArticleRef>) gson.getAdapter(new NativePagePlacementListToken()).read($jsonReader);
          } else {
            placements = null;
            $jsonReader.nextNull();
          }
          return;

        default:
          break;
      }
      break;
    }
    // Skipping the unassigned value keeps the reader positioned on the next name or the object's
    // end.
    $jsonReader.skipValue();
  }

  public final void read(final Gson gson, final JsonReader $jsonReader, final FieldIdReader $fieldIdReader) throws IOException {
    $jsonReader.beginObject();
    while ($jsonReader.hasNext()) {
      // readId must consume the name, because readField treats the next token as the value.
      readField(gson, $jsonReader, $fieldIdReader.readId($jsonReader));
    }

    $jsonReader.endObject();
  }
}
