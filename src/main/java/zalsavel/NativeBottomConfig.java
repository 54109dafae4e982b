/*
 * Holds native bottom placement settings and converts them to and from a JSON object with
 * hand-written Gson streaming code. write emits the fields in a fixed order that differs from
 * declaration order, each under its own numeric id. It leaves out null references, and it writes
 * nothing for any field while GsonExpose.requireExpose(gson) is true. read converts each name in
 * the object to an int id with the FieldIdReader and hands it to readField, which assigns the
 * matching field or skips the value. Positions and both lists go through Gson adapters.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class NativeBottomConfig {
	/**
	 * KEY, getKey and the constructor all repeat the same literal, so changing one without the
	 * others makes them disagree.
	 */
	public static final String KEY = "rofmr_android_viewer_native_bottom";

	public NativeBottomConfig() {
		this.pageKey = "rofmr_android_viewer_native_bottom";
	}

	public static String getKey() {
		return "rofmr_android_viewer_native_bottom";
	}

	/**
	 * Starts as the key string and is written under id 424 when non-null. A value read for id 22
	 * replaces it, and a JSON null there sets it to null.
	 */
	private String pageKey;

	@JsonField("ads_blacklist_networks")
	public List<String> blacklistNetworks;

  @JsonField("fill_up_size")
  public int fillUpSize;

	@JsonField("placements")
	public List<ArticleRef> placements;

	@JsonField("positions")
  public ConfigWrapper positions;

	@JsonField("prefetch_on_app_launch")
	public boolean prefetchOnAppLaunch;

	@JsonField("should_prioritize_over_banner")
	public boolean shouldPrioritizeOverBanner;

  public final void write(final Gson gson, final JsonWriter $jsonWriter, final FieldNameWriter $fieldNameWriter) throws IOException {
    $jsonWriter.beginObject();
    // Primitives have no null check, so false and 0 are written exactly like set values.
    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 291);
      final Boolean o = prefetchOnAppLaunch;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
      a.write($jsonWriter, o);
    }

    if (!GsonExpose.requireExpose(gson)) {
      // boolean
      $fieldNameWriter.writeName($jsonWriter, 512);
      final Boolean o = shouldPrioritizeOverBanner;
      final TypeAdapter<Boolean> a = (TypeAdapter<Boolean>) AdapterResolver.resolveClass(gson, boolean.class, o);
      a.write($jsonWriter, o);
    }

    if (null != placements && !GsonExpose.requireExpose(gson)) {
      // List<ArticleRef>
      $fieldNameWriter.writeName($jsonWriter, 221);
      // A fresh token is built on each write; the subclass keeps the List<ArticleRef> element
      // type, which a plain List.class would lose.
      final BottomPlacementListToken token = new BottomPlacementListToken();
      final List<ArticleRef> o = placements;
      final TypeAdapter<List<ArticleRef>> a = (TypeAdapter<List<ArticleRef>>) AdapterResolver.resolveToken(gson, token, o);
      a.write($jsonWriter, o);
    }

    if (null != positions && !GsonExpose.requireExpose(gson)) {
      // ConfigWrapper
      $fieldNameWriter.writeName($jsonWriter, 584);
      final ConfigWrapper o = positions;
      final TypeAdapter<ConfigWrapper> a = (TypeAdapter<ConfigWrapper>) AdapterResolver.resolveClass(gson, ConfigWrapper.class, o);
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
      final BottomNetworkListToken token = new BottomNetworkListToken();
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
    // The loop body runs at most once and serves as a jump target. Known ids return after
    // consuming their value, while any break falls through to skipValue. That happens when
    // requireExpose is true, or when an id such as 999 reaches default and then the outer break.
    while (true) {
      final boolean hasValue = $jsonReader.peek() != JsonToken.NULL;
      if (GsonExpose.requireExpose(gson)) {
        break;
      }
      switch (fieldId) {
        case 534:
          if (hasValue) {
            blacklistNetworks = (List<String>) gson.getAdapter(new BottomNetworkListToken()).read($jsonReader);
          } else {
            // List and object fields are reset to null by an explicit JSON null, unlike the
            // primitive fields.
            blacklistNetworks = null;
            $jsonReader.nextNull();
          }
          return;

        case 299:
          if (hasValue) {
            shouldPrioritizeOverBanner = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
          } else {
            // For primitives a JSON null is consumed but leaves the field unchanged, so a fresh
            // object keeps false or 0. The hasValue test also keeps the unboxing assignment from
            // meeting a null adapter result.
            $jsonReader.nextNull();
          }
          return;

        case 294:
          if (hasValue) {
            prefetchOnAppLaunch = (Boolean) gson.getAdapter(Boolean.class).read($jsonReader);
          } else {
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
            positions = (ConfigWrapper) gson.getAdapter(ConfigWrapper.class).read($jsonReader);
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
            placements = (List<ArticleRef>) gson.getAdapter(new BottomPlacementListToken()).read($jsonReader);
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
    // Consumes the value of any field not assigned above, so the next readId starts on a name.
    $jsonReader.skipValue();
  }

  public final void read(final Gson gson, final JsonReader $jsonReader, final FieldIdReader $fieldIdReader) throws IOException {
    $jsonReader.beginObject();
    while ($jsonReader.hasNext()) {
      // readField peeks the next token as the field's value, so readId must have consumed the name
      // first.
      readField(gson, $jsonReader, $fieldIdReader.readId($jsonReader));
    }

    $jsonReader.endObject();
  }
}
