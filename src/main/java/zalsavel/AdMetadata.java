/*
 * Holds five optional string attributes of an ad and converts them to and from a JSON object.
 * write emits each non-null field under a key chosen by a numeric id handed to FieldNameWriter,
 * and read maps the id that FieldIdReader returns for each incoming key back to a field through a
 * switch. Both directions consult GsonExpose.requireExpose for every field: when it returns true,
 * write produces an empty object and read consumes every value without storing it.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdMetadata {

  @SerializedField(name = "keyword_id")
  public String keywordId;

  @SerializedField(name = "keyword")
  private String keyword;

  @SerializedField(name = "network")
  public String network;

  @SerializedField(name = "position")
  public String position;

  @SerializedField(name = "placement_id")
  public String placementId;

  /**
   * Null fields are omitted rather than written as JSON null, so an instance with only network set
   * yields an object with a single entry. The adapter for each value comes from AdapterResolver,
   * which receives the current value as well as its declared type.
   */
  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    if (keywordId != null && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 111);
      String o = keywordId;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if (keyword != null && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 279);
      String o = keyword;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if (network != null && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 440);
      String o = network;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if (position != null && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 359);
      String o = position;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if (placementId != null && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 665);
      String o = placementId;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    out.endObject();
  }

  /**
   * Fields whose keys are absent from the input keep whatever value they already held, so on a
   * fresh instance they stay null.
   */
  public final void read(
      final Gson gson,
      JsonReader in,
      FieldIdReader idReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int f = idReader.readId(in);
      // The null check happens before the value is consumed, because both the adapter read and
      // nextNull advance the reader past it.
      final boolean isNotNull = in.peek() != JsonToken.NULL;
      if (GsonExpose.requireExpose(gson)) {
        in.skipValue();
      } else {
        switch (f) {
          case 0: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(String.class);
              String fieldValue = (String) typeAdapter.read(in);
              placementId = fieldValue;
            } else {
              placementId = null;
              // A JSON null must still be consumed with nextNull; without it the reader would stay
              // on the value and the next readId would fail.
              in.nextNull();
            }
            break;
          }
          case 44: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(String.class);
              String fieldValue = (String) typeAdapter.read(in);
              keywordId = fieldValue;
            } else {
              keywordId = null;
              in.nextNull();
            }
            break;
          }
          case 260: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(String.class);
              String fieldValue = (String) typeAdapter.read(in);
              keyword = fieldValue;
            } else {
              keyword = null;
              in.nextNull();
            }
            break;
          }
          case 273: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(String.class);
              String fieldValue = (String) typeAdapter.read(in);
              network = fieldValue;
            } else {
              network = null;
              in.nextNull();
            }
            break;
          }
          case 537: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(String.class);
              String fieldValue = (String) typeAdapter.read(in);
              position = fieldValue;
            } else {
              position = null;
              in.nextNull();
            }
            break;
          }
          default: {
            // Unknown ids have their whole value skipped, nested objects included, so unexpected
            // keys do not throw the loop out of step.
            in.skipValue();
            break;
          }
        }
      }
    }
    in.endObject();
  }
}
